package app.getright.sketchphotoeditor;

import android.net.Uri;

/**
 * Holds the photo last picked from the gallery.
 */
public class Utils_new {

    /**
     * Static, so it is shared by all screens and lasts only as long as the process.
     */
    public static Uri selectedImageUri;
}
