// Stand-in for Firebase In-App Messaging's layout config: the image size limits (no limit here).
package app.display;

public class ViewConfig {
    public int getMaxImageHeight() {
        return Integer.MAX_VALUE;
    }

    public int getMaxImageWidth() {
        return Integer.MAX_VALUE;
    }
}
