// Stand-in for the MuPDF demo's OutlineActivityData: the outline handed to the outline screen.
package com.artifex.mupdfdemo;

public class OutlineActivityData {
    private static OutlineActivityData singleton;
    public OutlineItem[] items;

    public static OutlineActivityData get() {
        if (singleton == null) {
            singleton = new OutlineActivityData();
        }
        return singleton;
    }
}
