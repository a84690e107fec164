// Stand-in for the datatransport payload Encoding (obfuscated t3.b_2): a type only.
package t3;

public class b_2 {
}
