// Stand-in for the In-App Messaging metrics logger (obfuscated h9.o0_2): its sink and the event builder.
package h9;

public class o0_2 {
    public b_2 a;

    public aa.w_2.a_2 a(l9.i_2 message, String campaignId) {
        return new aa.w_2.a_2();
    }

    public interface b_2 {
    }
}
