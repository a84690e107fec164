/*
 * Writes one Boolean, String or Integer preference to the static SharedPreferences, which must be
 * assigned before putPref is called.
 */
package app.ads;

import android.content.SharedPreferences;

public class PrefsHelper {
    public static SharedPreferences prefs;

    public static void putPref(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Types are matched exactly, so a Long or a Float matches no branch and nothing new is
        // saved.
        if (value.getClass() == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        }
        if (value.getClass() == String.class) {
            editor.putString(key, (String) value);
        }
        if (value.getClass() == Integer.class) {
            editor.putInt(key, (Integer) value);
        }
        // commit writes to disk synchronously on the calling thread.
        editor.commit();
    }
}
