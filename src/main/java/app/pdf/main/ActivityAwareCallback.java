package app.pdf.main;

import com.talvetia.pdfreader.MainActivity;

import callback.ActivityHolder;

/**
 * Holds the main activity for an ActivityHolder. It adds no behavior of its own.
 */
public class ActivityAwareCallback implements ActivityHolder {
    public final MainActivity activity;

    public ActivityAwareCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
