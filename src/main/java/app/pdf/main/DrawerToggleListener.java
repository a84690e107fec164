package app.pdf.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.talvetia.pdfreader.MyPDFActivity;

/**
 * Click handler that toggles the navigation drawer.
 */
public final class DrawerToggleListener implements View.OnClickListener {
    public final MyPDFActivity activity;

    public DrawerToggleListener(MyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When b() is false the drawer may be opened. Otherwise a() is called on the drawer.
        if (!activity.drawer.b()) {
            // open the drawer only when its layout and slider are set up
            gb.k_2 drawerHolder = activity.drawer.a;
            DrawerLayout drawerLayout = drawerHolder.j;
            // If either j or k is null, the click has no effect.
            if (drawerLayout != null && drawerHolder.k != null)
                drawerLayout.openDrawer(drawerHolder.o);
        } else
            activity.drawer.a();
    }
}
