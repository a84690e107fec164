// Stand-in for an obfuscated library entity (t5.h4): a typed value.
package t5;

import java.util.List;

public interface h4_2 {
    // has string
    boolean A();

    // type, 1-based
    int B();

    Double s();

    String u();

    String v();

    List w();

    Boolean x();

    // has boolean
    boolean y();

    // has number
    boolean z();
}
