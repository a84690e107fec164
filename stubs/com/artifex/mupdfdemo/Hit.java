// Stand-in for the MuPDF demo's Hit: what a tap on a page hit.
package com.artifex.mupdfdemo;

public enum Hit {Nothing, Link}
