// Stand-in for the Google Play services IObjectWrapper (obfuscated l5.a).
package l5;

public interface a_2 {
}
