package app.getright.sketchphotoeditor;

/**
 * Kept for the home screen, which builds one; the catalogue is read with Volley and org.json.
 */
public class JSONParser {
}
