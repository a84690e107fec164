// Stand-in for Firebase In-App Messaging's ModalMessage: the fields the modal binding reads.
package app.model;

public class ModalMessage extends InAppMessage {
    public TextElement title;
    public TextElement body;
    public ImageElement imageElement;
    public ActionElement action;
    public String backgroundHexColor;
}
