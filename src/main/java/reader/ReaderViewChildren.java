package reader;

import android.content.Context;
import android.util.AttributeSet;

import com.artifex.mupdfdemo.MuPDFReaderView;

/**
 * The app's layer over the MuPDF reader view: its page views (childViews) and the settleChild /
 * slideChild moves come from ReaderView.
 */
public class ReaderViewChildren extends MuPDFReaderView {
    /**
     * Keeps the inflation constructor so subclasses can be created from XML layouts.
     */
    public ReaderViewChildren(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
