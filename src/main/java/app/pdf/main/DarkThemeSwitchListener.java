package app.pdf.main;

import android.content.Context;
import android.widget.CompoundButton;

import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.talvetia.pdfreader.MainActivity;

/**
 * The drawer's dark-mode switch: saves "dark_theme" where MyApplication reads it and rebuilds the
 * main activity in the chosen theme.
 */
public class DarkThemeSwitchListener implements OnCheckedChangeListener {
    public final MainActivity activity;

    public DarkThemeSwitchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton buttonView, boolean isChecked) {
        // Uses the private preferences file named after the package.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("dark_theme", isChecked).apply();
        // Set before recreate, because apply writes to disk asynchronously and the rebuilt
        // activity must already see the new value.
        activity.application.isDarkTheme = isChecked;
        activity.recreate();
    }
}
