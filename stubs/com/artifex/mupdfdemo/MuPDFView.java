// Stand-in for the MuPDF demo's MuPDFView: a page view of the reader.
package com.artifex.mupdfdemo;

/**
 * Only update is declared here; the demo interface declares many more page-view methods.
 */
public interface MuPDFView {
    /** Draws the page again from the document. */
    void update();
}
