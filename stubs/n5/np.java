// Stand-in for a Google Mobile Ads SDK internal (obfuscated n5.np), handed to the fallback ad loader.
package n5;

public class np {
}
