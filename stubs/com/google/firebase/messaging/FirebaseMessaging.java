// Stand-in for Firebase Cloud Messaging: one instance per process; there is no server, so topics are not subscribed.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Returns no Task, unlike Firebase.
     */
    public void subscribeToTopic(String topic) {
    }
}
