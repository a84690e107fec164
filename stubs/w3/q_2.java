// Stand-in for the datatransport TransportContext (obfuscated w3.q_2): a type only.
package w3;

public class q_2 {
}
