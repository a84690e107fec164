/*
 * Builds lookup tables that turn an enum constant's ordinal into a small case number, so a switch
 * can branch on 1, 2, 3 and so on instead of on the constant. Each array is sized to its enum's
 * current constant count and filled once in the static initializer. Entries left unset stay 0,
 * which matches no case.
 */
package com.talvetia.pdfreader;

import androidx.fragment.app.b_2;
import androidx.fragment.app.u0_2;

import com.artifex.mupdfdemo.MuPDFAlert;

public class PdfAlertSwitchMaps {

    public static final int[] buttonGroupTypeSwitchMap = new int[MuPDFAlert.ButtonGroupType.values().length];
    public static final int[] iconTypeSwitchMap = new int[MuPDFAlert.IconType.values().length];
    public static final int[] fragmentSwitchMap = new int[u0_2.d().length];
    public static final int[] backStackSwitchMap = new int[b_2.b().length];

    static {
        try {
            buttonGroupTypeSwitchMap[MuPDFAlert.ButtonGroupType.OkCancel.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            buttonGroupTypeSwitchMap[MuPDFAlert.ButtonGroupType.Ok.ordinal()] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            buttonGroupTypeSwitchMap[MuPDFAlert.ButtonGroupType.YesNoCancel.ordinal()] = 3;
        } catch (NoSuchFieldError e) {

        }
        try {
            buttonGroupTypeSwitchMap[MuPDFAlert.ButtonGroupType.YesNo.ordinal()] = 4;
        } catch (NoSuchFieldError e) {

        }

        try {
            iconTypeSwitchMap[MuPDFAlert.IconType.Error.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            iconTypeSwitchMap[MuPDFAlert.IconType.Warning.ordinal()] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            iconTypeSwitchMap[MuPDFAlert.IconType.Question.ordinal()] = 3;
        } catch (NoSuchFieldError e) {

        }
        try {
            iconTypeSwitchMap[MuPDFAlert.IconType.Status.ordinal()] = 4;
        } catch (NoSuchFieldError e) {

        }

        // These entries use fixed positions instead of ordinals, so u0_2.d() must return at least
        // five elements: position 4 maps to case 1, and positions 0 to 3 map to cases 2 to 5.
        try {
            fragmentSwitchMap[4] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            fragmentSwitchMap[0] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            fragmentSwitchMap[1] = 3;
        } catch (NoSuchFieldError e) {

        }
        try {
            fragmentSwitchMap[2] = 4;
        } catch (NoSuchFieldError e) {

        }
        try {
            fragmentSwitchMap[3] = 5;
        } catch (NoSuchFieldError e) {

        }

        // Position 2 maps to case 1 and position 3 to case 2, so b_2.b() must return at least four
        // elements; positions 0 and 1 stay 0.
        try {
            backStackSwitchMap[2] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            backStackSwitchMap[3] = 2;
        } catch (NoSuchFieldError e) {

        }
    }
}
