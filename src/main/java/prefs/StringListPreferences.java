package prefs;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings kept in SharedPreferences under key, each followed by separator;
 * PreferenceSaveRunnable writes it back.
 */
public class StringListPreferences {
    /**
     * An item containing separator could not be told apart from two items.
     */
    public final List<String> items = new ArrayList<>();
    public SharedPreferences preferences;
    public String key;
    public String separator;
}
