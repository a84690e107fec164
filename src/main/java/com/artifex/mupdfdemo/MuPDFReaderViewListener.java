/*
 * Callbacks for child moves, main-area taps, page changes, document motion and hits.
 */
package com.artifex.mupdfdemo;

public interface MuPDFReaderViewListener {
    void onMoveToChild(int i);
    void onTapMainDocArea();
    void onChangePage();
    void onDocMotion();
    void onHit(Hit item);
}
