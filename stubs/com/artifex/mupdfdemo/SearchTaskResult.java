// Stand-in for the MuPDF demo's SearchTaskResult: the text searched for, the page it was found on
// and the hit rectangles there (page points from the top-left); one result is current at a time.
package com.artifex.mupdfdemo;

import android.graphics.RectF;

public class SearchTaskResult {
    private static SearchTaskResult singleton;
    public final String txt;
    public final int pageNumber;
    public final RectF[] searchBoxes;

    public SearchTaskResult(String txt, int pageNumber, RectF[] searchBoxes) {
        this.txt = txt;
        this.pageNumber = pageNumber;
        this.searchBoxes = searchBoxes;
    }

    public static SearchTaskResult get() {
        return singleton;
    }

    public static void set(SearchTaskResult result) {
        singleton = result;
    }
}
