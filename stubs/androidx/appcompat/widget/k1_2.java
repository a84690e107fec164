// Stand-in for an appcompat internal (R8-renamed androidx.appcompat.widget.k1): a view that has a hint.
package androidx.appcompat.widget;

public interface k1_2 {
    CharSequence getHint();
}
