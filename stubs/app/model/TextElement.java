// Stand-in for Firebase In-App Messaging's Text model: text and its colour.
package app.model;

public class TextElement {
    public String text;
    public String hexColor;
}
