/*
 * Runnable that dispatches on mode: mode 0 runs Stepper.runStep on the stored object, and any
 * other mode saves a StringListPreferences list as one joined string under its key.
 */
package com.artifex.mupdfdemo;

import android.content.SharedPreferences;

import prefs.StringListPreferences;

public final class PreferenceSaveRunnable implements Runnable {
    public final int mode;
    public final Object store;

    public PreferenceSaveRunnable(Object store, int mode) {
        this.mode = mode;
        this.store = store;
    }



    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Stepper.runStep((Stepper) this.store);
                return;
            default:
                StringListPreferences stringListPreferences = (StringListPreferences) this.store;
                // The lock on items is held through the join and the commit, so code locking the
                // same list waits until the save ends.
                synchronized (stringListPreferences.items) {
                    SharedPreferences.Editor edit = stringListPreferences.preferences.edit();
                    // Joins all items, each followed by the separator
                    StringBuilder sb = new StringBuilder();
                    for (String item : stringListPreferences.items) {
                        sb.append(item);
                        sb.append(stringListPreferences.separator);
                    }
                    // For items ["a", "b"] and separator "," the stored value is "a,b," with a
                    // trailing separator; an empty list stores "". commit writes synchronously.
                    edit.putString(stringListPreferences.key, sb.toString()).commit();
                }
                return;
        }
    }
}
