/*
 * Builds the modal in-app message view from the modal layout and fills it from a MODAL message. It
 * shows or hides the image, title, body and action button depending on which fields carry text. It
 * applies optional hex colours and wires the action and dismiss click listeners. inflateModal must
 * run before the accessors return views; until then they return null. The returned layout listener
 * only unregisters itself after the first global layout.
 */
package app.modal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.firebase.inappmessaging.display.internal.layout.FiamRelativeLayout;
import com.google.firebase.inappmessaging.model.MessageType;
import com.pdf.viewer.pdfreader.R;

import java.util.Map;

import app.display.ViewConfig;
import app.model.ActionElement;
import app.model.ImageElement;
import app.model.InAppMessage;
import app.model.ModalMessage;
import app.model.TextElement;

/**
 * Accessor overrides expose the inflated views and config to the MessageBindingWrapper base.
 */
public class ModalView extends MessageBindingWrapper {
    public ImageView imageView;
    public ModalMessage modalMessage;
    public ScrollView bodyScroll;
    public Button button;
    public View collapseButton;
    public ViewGroup contentRoot;
    public FiamRelativeLayout modalRoot;
    public TextView messageBody;
    public TextView messageTitle;
    /**
     * The same instance is returned from inflateModal and removes itself from the image view's
     * tree observer on its first callback.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutRemovalListener();

    public ModalView(ViewConfig viewConfig, LayoutInflater layoutInflater, InAppMessage message) {
        super(viewConfig, layoutInflater, message);
    }

    @Override
    public View getContentRoot() {
        return this.contentRoot;
    }

    @Override
    public ViewGroup getModalRoot() {
        return this.modalRoot;
    }

    @Override
    public ViewTreeObserver.OnGlobalLayoutListener inflateModal(Map<ActionElement, View.OnClickListener> map,
            View.OnClickListener onClickListener) {
        // Inflated with no parent; the caller is responsible for attaching the root.
        View root = this.inflater.inflate(R.layout.modal, null);
        this.bodyScroll = (ScrollView) root.findViewById(R.id.body_scroll);
        this.button = (Button) root.findViewById(R.id.button);
        this.collapseButton = root.findViewById(R.id.collapse_button);
        this.imageView = (ImageView) root.findViewById(R.id.image_view);
        this.messageBody = (TextView) root.findViewById(R.id.message_body);
        this.messageTitle = (TextView) root.findViewById(R.id.message_title);
        this.modalRoot = (FiamRelativeLayout) root.findViewById(R.id.modal_root);
        this.contentRoot = (ViewGroup) root.findViewById(R.id.modal_content_root);
        // Only MODAL messages populate the views; for any other type the views keep their layout
        // defaults and no listeners are set.
        if (this.message.messageType.equals(MessageType.MODAL)) {
            ModalMessage currentMessage = (ModalMessage) this.message;
            this.modalMessage = currentMessage;
            ImageElement imageElement = currentMessage.imageElement;
            // Only visibility is decided here; a missing or empty image URL hides the image view.
            if (imageElement == null || TextUtils.isEmpty(imageElement.url)) {
                this.imageView.setVisibility(View.GONE);
            } else {
                this.imageView.setVisibility(View.VISIBLE);
            }
            TextElement title = currentMessage.title;
            // A null title element leaves the title view exactly as inflated.
            if (title != null) {
                if (!TextUtils.isEmpty(title.text)) {
                    this.messageTitle.setVisibility(View.VISIBLE);
                    this.messageTitle.setText(currentMessage.title.text);
                } else {
                    this.messageTitle.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(currentMessage.title.hexColor)) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, such as a colour without a leading "#".
                    this.messageTitle.setTextColor(Color.parseColor(currentMessage.title.hexColor));
                }
            }
            TextElement body = currentMessage.body;
            // The scroll container is hidden together with the body text so that no empty scroll
            // area remains.
            if (body == null || TextUtils.isEmpty(body.text)) {
                this.bodyScroll.setVisibility(View.GONE);
                this.messageBody.setVisibility(View.GONE);
            } else {
                this.bodyScroll.setVisibility(View.VISIBLE);
                this.messageBody.setVisibility(View.VISIBLE);
                // Like the title, an empty body colour keeps the text's default colour.
                if (!TextUtils.isEmpty(currentMessage.body.hexColor)) {
                    this.messageBody.setTextColor(Color.parseColor(currentMessage.body.hexColor));
                }
                this.messageBody.setText(currentMessage.body.text);
            }
            ActionElement action = this.modalMessage.action;
            Button actionButton = this.button;
            // The button is hidden unless there is an action with a button whose label text is
            // non-empty. The label's text element itself is read without a null check.
            if (action == null || action.button == null || TextUtils.isEmpty(action.button.text.text)) {
                actionButton.setVisibility(View.GONE);
            } else {
                applyButtonStyle(actionButton, action.button);
                // Looks up the click listener by the action element; if the map has no entry, the
                // button gets a null listener.
                View.OnClickListener buttonListener = map.get(this.modalMessage.action);
                if (actionButton != null) {
                    actionButton.setOnClickListener(buttonListener);
                }
                actionButton.setVisibility(View.VISIBLE);
            }
            ViewConfig viewConfig = this.config;
            // The image size limits come from the display config, so the image stays within the
            // configured bounds.
            this.imageView.setMaxHeight(viewConfig.getMaxImageHeight());
            this.imageView.setMaxWidth(viewConfig.getMaxImageWidth());
            // The collapse button and a dismiss on the root layout share the same listener.
            this.collapseButton.setOnClickListener(onClickListener);
            this.modalRoot.setDismissListener(onClickListener);
            applyBackgroundColor(this.contentRoot, this.modalMessage.backgroundHexColor);
        }
        return this.layoutListener;
    }

    // Detaches itself from the image view after the first layout pass.
    public class LayoutRemovalListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            ModalView.this.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    @Override
    public ImageView getImageView() {
        return this.imageView;
    }

    /**
     * Returns the view config, which is also the source of the image size limits.
     */
    @Override
    public ViewConfig getDisplayBounds() {
        return this.config;
    }
}
