// Stand-in for a Google Mobile Ads SDK internal (obfuscated n5.c20): a native ad image.
package n5;

import android.graphics.drawable.Drawable;

public class c20 {
    public Drawable b;
}
