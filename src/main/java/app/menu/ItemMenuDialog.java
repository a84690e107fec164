/*
 * Builds a menu dialog in code each time show is called, from fields set beforehand: an optional
 * small line with the path, then one row of at least 48 dp per title, with an icon when enabled.
 * Tapping a row dismisses the dialog and then calls itemClickListener with the row's index. width
 * gives the window width in dp, and a value of zero or less wraps the content.
 */
package app.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A small menu dialog: the file path on top (showPath), then one row per title, with its icon when
 * showIcons is set. A tapped row closes the dialog and calls itemClickListener with its index.
 */
public class ItemMenuDialog extends AppCompatDialog {
    public boolean showIcons;
    public String path;
    public boolean showPath;
    public List<String> titles = new ArrayList<>();
    public List<Drawable> icons = new ArrayList<>();
    public DialogInterface.OnClickListener itemClickListener;
    // Width of the dialog in dp.
    public int width;

    public ItemMenuDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // The title bar is dropped in the constructor, before show sets any content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        Context context = getContext();
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The list gets half of the 16 dp padding above and below.
        root.setPadding(0, pad / 2, 0, pad / 2);
        if (showPath) {
            TextView pathView = new TextView(context);
            pathView.setText(path);
            pathView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            pathView.setPadding(pad, pad / 2, pad, pad / 2);
            root.addView(pathView);
        }
        for (int i = 0; i < titles.size(); i++) {
            TextView row = new TextView(context);
            row.setText(titles.get(i));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(dp(48));
            row.setPadding(pad, 0, pad, 0);
            // Icons are matched to titles by index; with fewer icons than titles, the later rows
            // stay plain.
            if (showIcons && i < icons.size()) {
                row.setCompoundDrawablesWithIntrinsicBounds(icons.get(i), null, null, null);
                row.setCompoundDrawablePadding(pad);
            }
            final int index = i;
            row.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs, and the listener receives this
                // dialog and the tapped index.
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onClick(this, index);
                }
            });
            root.addView(row);
        }
        // The content is rebuilt on every show, so titles or icons changed between openings appear
        // the next time.
        setContentView(root);
        super.show();
        // The size is applied after super.show(). Example: width 200 becomes 200 dp in pixels,
        // while width 0 lets the rows set the width.
        getWindow().setLayout(width > 0 ? dp(width) : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public int dp(int value) {
        // Converts dp to pixels with the display density, and the cast drops any fraction; for
        // example, 16 dp at density 1.5 gives 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
