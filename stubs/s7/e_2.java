// Stand-in for an obfuscated library function (s7.e) with two shared instances.
package s7;

public class e_2 {
    public static final e_2 c = new e_2();
    public static final e_2 d = new e_2();
}
