/*
 * Builds and shows a list dialog whose rows pair each entry of items with the icon at the same
 * index in icons. Callers fill the public fields, at least host and items, and then call show().
 * show() wraps the lists in an ArrayAdapter, hands it with onItemClickListener and
 * onCancelListener to an AlertDialog owned by host, and then moves the shown window to the bottom
 * if atBottom is set. The window then fades in over duration milliseconds.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices, each with its icon. A tap closes the list and passes the item's index to
 * onItemClickListener.
 */
public class OptionsDialog {
    /**
     * Inflates the rows, while host owns the dialog window; the two can be different objects.
     */
    public final Context context;
    // At the bottom of the screen instead of centred.
    public final boolean atBottom;
    /**
     * Passed to the builder, so it runs when the dialog is cancelled, for example with the back
     * key.
     */
    public final DialogInterface.OnCancelListener onCancelListener;
    // The activity whose window shows the list.
    public Activity host;
    public CharSequence title;
    /**
     * The title is set only when this is true, so a filled title stays hidden while it is false.
     */
    public boolean showTitle;
    /**
     * Row labels; the adapter keeps this list itself, so rows are read from it when they are
     * drawn.
     */
    public final List<String> items = new ArrayList<>();
    public final List<Drawable> icons = new ArrayList<>();
    /**
     * Receives the dialog and the tapped row's position, which is also the index into items and
     * icons.
     */
    public DialogInterface.OnClickListener onItemClickListener;
    // Fade-in time in milliseconds.
    public long duration;

    public OptionsDialog(Context context, boolean atBottom, DialogInterface.OnCancelListener onCancelListener) {
        this.context = context;
        this.atBottom = atBottom;
        this.onCancelListener = onCancelListener;
    }

    /**
     * Requires host to be set. A finishing activity gets no dialog, so no window is added to an
     * activity that is going away.
     */
    public void show() {
        if (host.isFinishing()) {
            return;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // A shorter icons list leaves the later rows bare: with 3 items and 2 icons, row 2
                // gets null.
                Drawable icon = position < icons.size() ? icons.get(position) : null;
                // Intrinsic bounds keep each drawable at its own size. Setting null also clears an
                // icon left on a recycled convertView.
                row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                // The gap between icon and text matches the row's left padding.
                row.setCompoundDrawablePadding(row.getPaddingLeft());
                return row;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(host)
                .setAdapter(adapter, onItemClickListener)
                .setOnCancelListener(onCancelListener);
        if (showTitle) {
            builder.setTitle(title);
        }
        // The window exists only once the dialog is shown, so gravity and alpha are set after this
        // call.
        AlertDialog dialog = builder.show();
        if (atBottom) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        View content = dialog.getWindow().getDecorView();
        // Starting from transparent is what the animation fades up from; with duration 0 the list
        // appears at once.
        content.setAlpha(0f);
        content.animate().alpha(1f).setDuration(duration);
    }
}
