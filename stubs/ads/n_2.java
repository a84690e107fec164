// Stand-in for an okio internal (R8-renamed ads.n): a buffer segment.
package ads;

public class n_2 {
    public int b;
    public int c;
    public boolean d;
    public n_2 f;
    public n_2 g;
}
