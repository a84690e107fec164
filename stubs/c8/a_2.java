// Stand-in for Crashlytics' breadcrumb handler (obfuscated c8.a_2): a type only.
package c8;

public interface a_2 {
}
