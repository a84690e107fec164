// Stand-in for Firebase In-App Messaging's ImageData model: the image URL.
package app.model;

public class ImageElement {
    public String url;
}
