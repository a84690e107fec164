// Stand-in for the In-App Messaging CampaignAnalytics message (obfuscated w8.a_2): its event-type setter and bytes.
package w8;

public class a_2 {
    public static void w(a_2 message, j_2 eventType) {
    }

    public byte[] toByteArray() {
        return new byte[0];
    }
}
