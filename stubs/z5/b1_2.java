// Stand-in for an obfuscated Google Play services supplier interface (z5.b1).
package z5;

public interface b1_2 {
    Object zza_2();
}
