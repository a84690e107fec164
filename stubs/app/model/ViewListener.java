// Stand-in for Firebase In-App Messaging's InAppMessage base class (named ViewListener here; the binding wrapper gets it as its message): its type.
package app.model;

import com.google.firebase.inappmessaging.model.MessageType;

public class ViewListener {
    public MessageType messageType;
}
