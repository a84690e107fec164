// Stand-in for an obfuscated Google Mobile Ads SDK mediation listener (n5.e2).
package n5;

import com.google.ads.mediation.AbstractAdViewAdapter;

import h4.k_2;
import r4.q_2;
import r4.t_2;

/**
 * Every callback here has an empty body, so reported ad events and errors are dropped.
 */
public class e2_2 implements q_2, t_2 {
    public Object a;

    public void e(AbstractAdViewAdapter adapter) {
    }

    public void f(AbstractAdViewAdapter adapter) {
    }

    public void j(AbstractAdViewAdapter adapter, k_2 error) {
    }

    public void k(AbstractAdViewAdapter adapter, k_2 error) {
    }

    public void l(AbstractAdViewAdapter adapter) {
    }

    public void p(AbstractAdViewAdapter adapter) {
    }

    public void s(AbstractAdViewAdapter adapter) {
    }

    public void t(AbstractAdViewAdapter adapter) {
    }
}
