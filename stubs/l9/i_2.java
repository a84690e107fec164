// Stand-in for an In-App Messaging message model (obfuscated l9.i_2): a type only.
package l9;

public class i_2 {
}
