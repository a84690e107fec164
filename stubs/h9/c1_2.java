// Stand-in for an In-App Messaging impression store (obfuscated h9.c1_2): its empty counters.
package h9;

public class c1_2 {
    public static final z0_2 d = new z0_2();
}
