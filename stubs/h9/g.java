// Stand-in for an In-App Messaging completion callback (obfuscated h9.g): only its constructor.
package h9;

public class g {
    public g(h_2 client, z9.e_2 response) {
    }
}
