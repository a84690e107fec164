// Stand-in for Firebase In-App Messaging's MessageType: the constant the merged code compares with.
package com.google.firebase.inappmessaging.model;

public enum MessageType {
    MODAL
}
