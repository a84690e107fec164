// Stand-in for the MuPDF demo's LinkInfo: one link on a page (rectangle in page points from the
// top-left, target page or -1, URI or null).
package com.artifex.mupdfdemo;

import android.graphics.RectF;

public class LinkInfo {
    public RectF rect;
    public int pageNumber;
    public String url;
}
