// Stand-in for the MuPDF demo's MuPDFAlert: a JavaScript alert of the document and the answer to it.
package com.artifex.mupdfdemo;

public class MuPDFAlert {
    public enum IconType {Error, Warning, Question, Status}

    public enum ButtonPressed {None, Ok, Cancel, No, Yes}

    public enum ButtonGroupType {Ok, OkCancel, YesNo, YesNoCancel}

    public String message;
    public IconType iconType;
    public ButtonGroupType buttonGroupType;
    public String title;
    public ButtonPressed buttonPressed;
}
