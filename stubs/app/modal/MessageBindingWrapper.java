// Stand-in for Firebase In-App Messaging's BindingWrapper: holds config, inflater and message; subclasses bind the views.
package app.modal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Map;

import app.display.ViewConfig;
import app.model.ActionElement;
import app.model.InAppMessage;

public abstract class MessageBindingWrapper {
    public final ViewConfig config;
    public final LayoutInflater inflater;
    public final InAppMessage message;

    public MessageBindingWrapper(ViewConfig config, LayoutInflater inflater, InAppMessage message) {
        this.config = config;
        this.inflater = inflater;
        this.message = message;
    }

    public abstract View getContentRoot();

    public abstract ViewGroup getModalRoot();

    public abstract ViewTreeObserver.OnGlobalLayoutListener inflateModal(
            Map<ActionElement, View.OnClickListener> map, View.OnClickListener onClickListener);

    public abstract ImageView getImageView();

    public abstract ViewConfig getDisplayBounds();

    public void applyButtonStyle(Button button, ActionElement.ButtonElement model) {
        button.setText(model.text.text);
        if (!TextUtils.isEmpty(model.text.hexColor)) {
            button.setTextColor(Color.parseColor(model.text.hexColor));
        }
    }

    /**
     * A hex colour that Color.parseColor cannot read throws IllegalArgumentException out of this
     * stub, whereas Firebase In-App Messaging's BindingWrapper catches that error and logs it.
     */
    public void applyBackgroundColor(View view, String hexColor) {
        if (!TextUtils.isEmpty(hexColor)) {
            view.setBackgroundColor(Color.parseColor(hexColor));
        }
    }
}
