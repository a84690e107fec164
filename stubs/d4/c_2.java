// Stand-in for an R8-merged library class (obfuscated d4.c_2): the call the merged code makes.
package d4;

public class c_2 {
    public Object d() {
        return null;
    }
}
