// Stand-in for Firebase In-App Messaging's InAppMessage base class (the binding wrapper gets it as its message): its type.
package app.model;

import com.google.firebase.inappmessaging.model.MessageType;

public class InAppMessage {
    public MessageType messageType;
}
