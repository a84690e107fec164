// Stand-in for an In-App Messaging fetch response (obfuscated z9.e_2): a type only.
package z9;

public class e_2 {
}
