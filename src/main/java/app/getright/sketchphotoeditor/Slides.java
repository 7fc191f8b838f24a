package app.getright.sketchphotoeditor;

/**
 * One page of the home screen's slider: its title and its image resource.
 */
public class Slides {

    String slideName;
    /**
     * A resource id, not the image data.
     */
    int slideImage;

    public Slides(String slideName, int slideImage) {
        this.slideName = slideName;
        this.slideImage = slideImage;
    }
}
