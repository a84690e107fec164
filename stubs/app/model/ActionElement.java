// Stand-in for Firebase In-App Messaging's Action model: its button.
package app.model;

public class ActionElement {
    public ButtonElement button;

    // The button type is not named where it is used: it carries the label text.
    public static class ButtonElement {
        public TextElement text;
    }
}
