package com.talvetia.pdfreader.view;

import android.content.Context;
import android.util.AttributeSet;

import reader.ReaderViewChildren;

/**
 * The viewer's document view (R.layout.activity_pdf_viewer). MyPDFActivity holds it as readerView
 * and, through the MuPDF type, as docView.
 */
public class MuPDFReaderView extends ReaderViewChildren {
    /**
     * Layout inflation calls this two-argument constructor, so it has to stay.
     */
    public MuPDFReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
