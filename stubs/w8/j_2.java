// Stand-in for the In-App Messaging analytics EventType (obfuscated w8.j_2).
package w8;

public enum j_2 {
    IMPRESSION_EVENT_TYPE,
    CLICK_EVENT_TYPE
}
