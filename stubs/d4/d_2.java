// Stand-in for an R8-merged library class (obfuscated d4.d_2): the call the merged code makes.
package d4;

public class d_2 {
    public Object g() {
        return null;
    }
}
