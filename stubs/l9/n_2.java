// Stand-in for an In-App Messaging campaign key (obfuscated l9.n_2): its id.
package l9;

public class n_2 {
    public String b() {
        return null;
    }
}
