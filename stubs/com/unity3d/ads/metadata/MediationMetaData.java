// Stand-in for the Unity Ads SDK's mediation metadata (merged into AppHelper); nothing is stored or sent.
package com.unity3d.ads.metadata;

import android.content.Context;

public class MediationMetaData {
    public MediationMetaData(Context context) {
    }

    public void setName(String name) {
    }

    public void setVersion(String version) {
    }

    public void set(String key, Object value) {
    }

    public void commit() {
    }
}
