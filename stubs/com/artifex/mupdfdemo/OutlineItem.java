// Stand-in for the MuPDF demo's OutlineItem: one outline entry (depth, title, 0-based page).
package com.artifex.mupdfdemo;

public class OutlineItem {
    public int level;
    public String title;
    public int page;
}
