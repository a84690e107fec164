// Stand-in for an In-App Messaging repository (obfuscated h9.l0_2): its cache holder and fetch client.
package h9;

public class l0_2 {
    public b0_2 g;
    public h_2 c;
}
