// Stand-in for Remote Config's ConfigMetadataClient (the type is not named where it is used): a holds its preferences.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences a;

    public ConfigMetadataClient(Context context) {
        a = context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE);
    }
}
