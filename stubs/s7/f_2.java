// Stand-in for an obfuscated library predicate (s7.f) with one shared instance.
package s7;

public class f_2 {
    public static final f_2 b = new f_2();
}
