// Stand-in for Firebase components' Provider (obfuscated m9.b_2).
package m9;

public interface b_2 {
    Object get();
}
