/*
 * Click handler bound to a reader activity; each tap reads the drawer's current state and drives
 * it to the opposite one, so the drawer itself holds the only state involved.
 */
package app.pdf.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.talvetia.pdfreader.MyPDFActivity;

public final class DrawerToggleListener implements View.OnClickListener {
    public final MyPDFActivity activity;

    public DrawerToggleListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A closed drawer opens, an open one closes.
        if (!activity.drawer.isDrawerOpen()) {
            activity.drawer.openDrawer();
        } else
            activity.drawer.closeDrawer();
    }
}
