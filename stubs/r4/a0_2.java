// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAdMapper (obfuscated r4.a0).
package r4;

import android.view.View;

import java.util.List;
import java.util.Map;

import n5.xu;

public abstract class a0_2 {
    public String a;
    public List<Object> b;
    public String c;
    public Object d;
    public String e;
    public String f;
    public Double g;
    public String h;
    public String i;
    public xu.Video j;
    public Object n;
    public boolean p;
    public boolean q;

    // trackViews
    public void a(View view, Map<String, View> clickableViews, Map<String, View> nonClickableViews) {
    }
}
