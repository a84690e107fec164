// Stand-in for Crashlytics' analytics connector listener (obfuscated z7.c_2): the two slots the merged code fills.
package z7;

public class c_2 {
    public b8.c_2 a;
    public Object b;
}
