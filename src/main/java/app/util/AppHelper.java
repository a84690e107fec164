/*
 * Gathers unrelated static helpers and implements several interfaces on one object. The helpers
 * cover range and index checks with readable messages, escaping bytes for display, XML pull-parser
 * tag and attribute checks, byte-array and int hashing, and conversions between OpenCV point
 * matrices. They also read bit-packed audio header fields, run the reduce and filter operations of
 * a script interpreter, and hold typed Bundle and Cursor lookups. The interface methods write a
 * ByteBuffer to a file, build an AppSettings object from a settings JSON reply, and create
 * ViewModels by reflection. Other interface methods report an SDK version and dispose released
 * objects. Lazy singleton state lives only in the static field that getInstance fills, while the
 * other static instances are built eagerly when the class loads.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.common.base.Strings;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;

import settings.SettingsRequest;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;


import parser.SettingsParser;

import config.AppRequestData;
import config.AppSettings;
import config.BackoffConfig;
import config.FeatureFlags;

import core.BitReader;
import core.BufferPool;
import core.ByteString;
import core.ConfigStore;
import core.Disposable;
import core.Interpreter;
import core.LockProvider;
import core.NoOpConsumer;
import core.Releasable;
import core.SdkVersionProvider;
import core.SettingKeys;
import core.TrackingMode;
import core.TrackingSelection;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import script.ArrayValue;
import script.ErrorValue;
import script.ExecutionContext;
import script.FunctionValue;
import script.NumberValue;
import script.ScriptValue;

import sdk.ResourceSource;
import sdk.SdkInfo;
import sdk.SdkInfoHolder;

import checks.Assert;
import concat.StringConcat;
import org.opencv.core.CvType;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import validation.ArgValidator;

public class AppHelper implements Encoder<ByteBuffer>, SettingsParser, ViewModelProvider.Factory, SdkVersionProvider, Releasable, ResourceSource {
    public static int defaultLevel = 3;
    public static int gridColumns = 3;
    /**
     * Null until the first getInstance call creates it, and then returned by every later call.
     */
    public static AppHelper instance;
    public static AppHelper secondaryInstance;
    /**
     * Each of these final arrays groups attribute resource ids from the platform R class and the
     * app's R classes; no method in this class reads any of them.
     */
    public static final int[] appBarAttrs = {com.pdf.viewer.pdfreader.R.attr.layout_scrollEffect, com.pdf.viewer.pdfreader.R.attr.layout_scrollFlags, com.pdf.viewer.pdfreader.R.attr.layout_scrollInterpolator};
    public static final int[] bottomSheetAttrs = {android.R.attr.minHeight, com.pdf.viewer.pdfreader.R.attr.itemHorizontalTranslationEnabled};
    public static final int[] bottomSheetBehaviorAttrs = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, io.paperdb.R.attr.backgroundTint, com.pdf.viewer.pdfreader.R.attr.behavior_draggable, com.pdf.viewer.pdfreader.R.attr.behavior_expandedOffset, com.pdf.viewer.pdfreader.R.attr.behavior_fitToContents, com.pdf.viewer.pdfreader.R.attr.behavior_halfExpandedRatio, com.pdf.viewer.pdfreader.R.attr.behavior_hideable, com.pdf.viewer.pdfreader.R.attr.behavior_peekHeight, com.pdf.viewer.pdfreader.R.attr.behavior_saveFlags, com.pdf.viewer.pdfreader.R.attr.behavior_skipCollapsed, com.pdf.viewer.pdfreader.R.attr.gestureInsetBottomIgnored, com.pdf.viewer.pdfreader.R.attr.paddingBottomSystemWindowInsets, com.pdf.viewer.pdfreader.R.attr.paddingLeftSystemWindowInsets, com.pdf.viewer.pdfreader.R.attr.paddingRightSystemWindowInsets, com.pdf.viewer.pdfreader.R.attr.paddingTopSystemWindowInsets, com.pdf.viewer.pdfreader.R.attr.shapeAppearance, com.pdf.viewer.pdfreader.R.attr.shapeAppearanceOverlay};
    public static final int[] chipAttrs = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, com.pdf.viewer.pdfreader.R.attr.checkedIcon, com.pdf.viewer.pdfreader.R.attr.checkedIconEnabled, com.pdf.viewer.pdfreader.R.attr.checkedIconTint, com.pdf.viewer.pdfreader.R.attr.checkedIconVisible, com.pdf.viewer.pdfreader.R.attr.chipBackgroundColor, com.pdf.viewer.pdfreader.R.attr.chipCornerRadius, com.pdf.viewer.pdfreader.R.attr.chipEndPadding, com.pdf.viewer.pdfreader.R.attr.chipIcon, com.pdf.viewer.pdfreader.R.attr.chipIconEnabled, com.pdf.viewer.pdfreader.R.attr.chipIconSize, com.pdf.viewer.pdfreader.R.attr.chipIconTint, com.pdf.viewer.pdfreader.R.attr.chipIconVisible, com.pdf.viewer.pdfreader.R.attr.chipMinHeight, com.pdf.viewer.pdfreader.R.attr.chipMinTouchTargetSize, com.pdf.viewer.pdfreader.R.attr.chipStartPadding, com.pdf.viewer.pdfreader.R.attr.chipStrokeColor, com.pdf.viewer.pdfreader.R.attr.chipStrokeWidth, com.pdf.viewer.pdfreader.R.attr.chipSurfaceColor, io.paperdb.R.attr.closeIcon, com.pdf.viewer.pdfreader.R.attr.closeIconEnabled, com.pdf.viewer.pdfreader.R.attr.closeIconEndPadding, com.pdf.viewer.pdfreader.R.attr.closeIconSize, com.pdf.viewer.pdfreader.R.attr.closeIconStartPadding, com.pdf.viewer.pdfreader.R.attr.closeIconTint, com.pdf.viewer.pdfreader.R.attr.closeIconVisible, com.pdf.viewer.pdfreader.R.attr.ensureMinTouchTargetSize, com.pdf.viewer.pdfreader.R.attr.hideMotionSpec, com.pdf.viewer.pdfreader.R.attr.iconEndPadding, com.pdf.viewer.pdfreader.R.attr.iconStartPadding, com.pdf.viewer.pdfreader.R.attr.rippleColor, com.pdf.viewer.pdfreader.R.attr.shapeAppearance, com.pdf.viewer.pdfreader.R.attr.shapeAppearanceOverlay, com.pdf.viewer.pdfreader.R.attr.showMotionSpec, com.pdf.viewer.pdfreader.R.attr.textEndPadding, com.pdf.viewer.pdfreader.R.attr.textStartPadding};
    public static final int[] chipGroupAttrs = {com.pdf.viewer.pdfreader.R.attr.checkedChip, com.pdf.viewer.pdfreader.R.attr.chipSpacing, com.pdf.viewer.pdfreader.R.attr.chipSpacingHorizontal, com.pdf.viewer.pdfreader.R.attr.chipSpacingVertical, com.pdf.viewer.pdfreader.R.attr.selectionRequired, com.pdf.viewer.pdfreader.R.attr.singleLine, com.pdf.viewer.pdfreader.R.attr.singleSelection};
    public static final int[] clockFaceAttrs = {com.pdf.viewer.pdfreader.R.attr.clockFaceBackgroundColor, com.pdf.viewer.pdfreader.R.attr.clockNumberTextColor};
    public static final int[] clockHandAttrs = {com.pdf.viewer.pdfreader.R.attr.clockHandColor, com.pdf.viewer.pdfreader.R.attr.materialCircleRadius, com.pdf.viewer.pdfreader.R.attr.selectorSize};
    public static final int[] extendedFabBehaviorAttrs = {com.pdf.viewer.pdfreader.R.attr.behavior_autoHide, com.pdf.viewer.pdfreader.R.attr.behavior_autoShrink};
    public static final int[] floatingActionButtonAttrs = {android.R.attr.enabled, io.paperdb.R.attr.backgroundTint, io.paperdb.R.attr.backgroundTintMode, com.pdf.viewer.pdfreader.R.attr.borderWidth, io.paperdb.R.attr.elevation, com.pdf.viewer.pdfreader.R.attr.ensureMinTouchTargetSize, com.pdf.viewer.pdfreader.R.attr.fabCustomSize, com.pdf.viewer.pdfreader.R.attr.fabSize, com.pdf.viewer.pdfreader.R.attr.hideMotionSpec, com.pdf.viewer.pdfreader.R.attr.hoveredFocusedTranslationZ, com.pdf.viewer.pdfreader.R.attr.maxImageSize, com.pdf.viewer.pdfreader.R.attr.pressedTranslationZ, com.pdf.viewer.pdfreader.R.attr.rippleColor, com.pdf.viewer.pdfreader.R.attr.shapeAppearance, com.pdf.viewer.pdfreader.R.attr.shapeAppearanceOverlay, com.pdf.viewer.pdfreader.R.attr.showMotionSpec, com.pdf.viewer.pdfreader.R.attr.useCompatPadding};
    public static final int[] autoHideOnlyAttrs = {com.pdf.viewer.pdfreader.R.attr.behavior_autoHide};
    public static final int[] linearLayoutAttrs = {com.pdf.viewer.pdfreader.R.attr.itemSpacing, com.pdf.viewer.pdfreader.R.attr.lineSpacing};
    public static final int[] foregroundAttrs = {android.R.attr.foreground, android.R.attr.foregroundGravity, com.pdf.viewer.pdfreader.R.attr.foregroundInsidePadding};
    public static final int[] inputTypeAttrs = {android.R.attr.inputType};
    public static final int[] materialButtonAttrs = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, io.paperdb.R.attr.backgroundTint, io.paperdb.R.attr.backgroundTintMode, com.pdf.viewer.pdfreader.R.attr.cornerRadius, io.paperdb.R.attr.elevation, io.paperdb.R.attr.icon, com.pdf.viewer.pdfreader.R.attr.iconGravity, com.pdf.viewer.pdfreader.R.attr.iconPadding, com.pdf.viewer.pdfreader.R.attr.iconSize, io.paperdb.R.attr.iconTint, io.paperdb.R.attr.iconTintMode, com.pdf.viewer.pdfreader.R.attr.rippleColor, com.pdf.viewer.pdfreader.R.attr.shapeAppearance, com.pdf.viewer.pdfreader.R.attr.shapeAppearanceOverlay, com.pdf.viewer.pdfreader.R.attr.strokeColor, com.pdf.viewer.pdfreader.R.attr.strokeWidth};
    public static final int[] toggleButtonGroupAttrs = {com.pdf.viewer.pdfreader.R.attr.checkedButton, com.pdf.viewer.pdfreader.R.attr.selectionRequired, com.pdf.viewer.pdfreader.R.attr.singleSelection};
    public static final int[] datePickerAttrs = {android.R.attr.windowFullscreen, com.pdf.viewer.pdfreader.R.attr.dayInvalidStyle, com.pdf.viewer.pdfreader.R.attr.daySelectedStyle, com.pdf.viewer.pdfreader.R.attr.dayStyle, com.pdf.viewer.pdfreader.R.attr.dayTodayStyle, com.pdf.viewer.pdfreader.R.attr.nestedScrollable, com.pdf.viewer.pdfreader.R.attr.rangeFillColor, com.pdf.viewer.pdfreader.R.attr.yearSelectedStyle, com.pdf.viewer.pdfreader.R.attr.yearStyle, com.pdf.viewer.pdfreader.R.attr.yearTodayStyle};
    public static final int[] navigationItemAttrs = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, com.pdf.viewer.pdfreader.R.attr.itemFillColor, com.pdf.viewer.pdfreader.R.attr.itemShapeAppearance, com.pdf.viewer.pdfreader.R.attr.itemShapeAppearanceOverlay, com.pdf.viewer.pdfreader.R.attr.itemStrokeColor, com.pdf.viewer.pdfreader.R.attr.itemStrokeWidth, com.pdf.viewer.pdfreader.R.attr.itemTextColor};
    public static final int[] compoundButtonAttrs = {io.paperdb.R.attr.buttonTint, com.pdf.viewer.pdfreader.R.attr.useMaterialThemeColors};
    public static final int[] radioButtonAttrs = {io.paperdb.R.attr.buttonTint, com.pdf.viewer.pdfreader.R.attr.useMaterialThemeColors};
    public static final int[] shapeableAttrs = {com.pdf.viewer.pdfreader.R.attr.shapeAppearance, com.pdf.viewer.pdfreader.R.attr.shapeAppearanceOverlay};
    public static final int[] textViewLineAttrs = {android.R.attr.letterSpacing, android.R.attr.lineHeight, io.paperdb.R.attr.lineHeight};
    public static final int[] textAppearanceLineAttrs = {android.R.attr.textAppearance, android.R.attr.lineHeight, io.paperdb.R.attr.lineHeight};
    public static final int[] toolbarAttrs = {com.pdf.viewer.pdfreader.R.attr.navigationIconTint, com.pdf.viewer.pdfreader.R.attr.subtitleCentered, com.pdf.viewer.pdfreader.R.attr.titleCentered};
    public static final int[] indicatorAttrs = {android.R.attr.height, android.R.attr.width, android.R.attr.color, com.pdf.viewer.pdfreader.R.attr.marginHorizontal, com.pdf.viewer.pdfreader.R.attr.shapeAppearance};
    public static final int[] bottomNavigationAttrs = {io.paperdb.R.attr.backgroundTint, io.paperdb.R.attr.elevation, com.pdf.viewer.pdfreader.R.attr.itemActiveIndicatorStyle, com.pdf.viewer.pdfreader.R.attr.itemBackground, com.pdf.viewer.pdfreader.R.attr.itemIconSize, com.pdf.viewer.pdfreader.R.attr.itemIconTint, com.pdf.viewer.pdfreader.R.attr.itemPaddingBottom, com.pdf.viewer.pdfreader.R.attr.itemPaddingTop, com.pdf.viewer.pdfreader.R.attr.itemRippleColor, com.pdf.viewer.pdfreader.R.attr.itemTextAppearanceActive, com.pdf.viewer.pdfreader.R.attr.itemTextAppearanceInactive, com.pdf.viewer.pdfreader.R.attr.itemTextColor, com.pdf.viewer.pdfreader.R.attr.labelVisibilityMode, io.paperdb.R.attr.menu};
    public static final int[] circleRadiusAttrs = {com.pdf.viewer.pdfreader.R.attr.materialCircleRadius};
    public static final int[] overlapAttrs = {com.pdf.viewer.pdfreader.R.attr.behavior_overlapTop};
    public static final int[] cornerAttrs = {com.pdf.viewer.pdfreader.R.attr.cornerFamily, com.pdf.viewer.pdfreader.R.attr.cornerFamilyBottomLeft, com.pdf.viewer.pdfreader.R.attr.cornerFamilyBottomRight, com.pdf.viewer.pdfreader.R.attr.cornerFamilyTopLeft, com.pdf.viewer.pdfreader.R.attr.cornerFamilyTopRight, com.pdf.viewer.pdfreader.R.attr.cornerSize, com.pdf.viewer.pdfreader.R.attr.cornerSizeBottomLeft, com.pdf.viewer.pdfreader.R.attr.cornerSizeBottomRight, com.pdf.viewer.pdfreader.R.attr.cornerSizeTopLeft, com.pdf.viewer.pdfreader.R.attr.cornerSizeTopRight};
    public static final int[] snackbarAttrs = {android.R.attr.maxWidth, com.pdf.viewer.pdfreader.R.attr.actionTextColorAlpha, com.pdf.viewer.pdfreader.R.attr.animationMode, com.pdf.viewer.pdfreader.R.attr.backgroundOverlayColorAlpha, io.paperdb.R.attr.backgroundTint, io.paperdb.R.attr.backgroundTintMode, io.paperdb.R.attr.elevation, com.pdf.viewer.pdfreader.R.attr.maxActionInlineWidth};
    public static final int[] textAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, io.paperdb.R.attr.fontFamily, io.paperdb.R.attr.fontVariationSettings, io.paperdb.R.attr.textAllCaps, io.paperdb.R.attr.textLocale};
    public static final int[] textInputFocusAttrs = {com.pdf.viewer.pdfreader.R.attr.textInputLayoutFocusedRectEnabled};
    public static final int[] textInputLayoutAttrs = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth, android.R.attr.hint, com.pdf.viewer.pdfreader.R.attr.boxBackgroundColor, com.pdf.viewer.pdfreader.R.attr.boxBackgroundMode, com.pdf.viewer.pdfreader.R.attr.boxCollapsedPaddingTop, com.pdf.viewer.pdfreader.R.attr.boxCornerRadiusBottomEnd, com.pdf.viewer.pdfreader.R.attr.boxCornerRadiusBottomStart, com.pdf.viewer.pdfreader.R.attr.boxCornerRadiusTopEnd, com.pdf.viewer.pdfreader.R.attr.boxCornerRadiusTopStart, com.pdf.viewer.pdfreader.R.attr.boxStrokeColor, com.pdf.viewer.pdfreader.R.attr.boxStrokeErrorColor, com.pdf.viewer.pdfreader.R.attr.boxStrokeWidth, com.pdf.viewer.pdfreader.R.attr.boxStrokeWidthFocused, com.pdf.viewer.pdfreader.R.attr.counterEnabled, com.pdf.viewer.pdfreader.R.attr.counterMaxLength, com.pdf.viewer.pdfreader.R.attr.counterOverflowTextAppearance, com.pdf.viewer.pdfreader.R.attr.counterOverflowTextColor, com.pdf.viewer.pdfreader.R.attr.counterTextAppearance, com.pdf.viewer.pdfreader.R.attr.counterTextColor, com.pdf.viewer.pdfreader.R.attr.endIconCheckable, com.pdf.viewer.pdfreader.R.attr.endIconContentDescription, com.pdf.viewer.pdfreader.R.attr.endIconDrawable, com.pdf.viewer.pdfreader.R.attr.endIconMode, com.pdf.viewer.pdfreader.R.attr.endIconTint, com.pdf.viewer.pdfreader.R.attr.endIconTintMode, com.pdf.viewer.pdfreader.R.attr.errorContentDescription, com.pdf.viewer.pdfreader.R.attr.errorEnabled, com.pdf.viewer.pdfreader.R.attr.errorIconDrawable, com.pdf.viewer.pdfreader.R.attr.errorIconTint, com.pdf.viewer.pdfreader.R.attr.errorIconTintMode, com.pdf.viewer.pdfreader.R.attr.errorTextAppearance, com.pdf.viewer.pdfreader.R.attr.errorTextColor, com.pdf.viewer.pdfreader.R.attr.expandedHintEnabled, com.pdf.viewer.pdfreader.R.attr.helperText, com.pdf.viewer.pdfreader.R.attr.helperTextEnabled, com.pdf.viewer.pdfreader.R.attr.helperTextTextAppearance, com.pdf.viewer.pdfreader.R.attr.helperTextTextColor, com.pdf.viewer.pdfreader.R.attr.hintAnimationEnabled, com.pdf.viewer.pdfreader.R.attr.hintEnabled, com.pdf.viewer.pdfreader.R.attr.hintTextAppearance, com.pdf.viewer.pdfreader.R.attr.hintTextColor, com.pdf.viewer.pdfreader.R.attr.passwordToggleContentDescription, com.pdf.viewer.pdfreader.R.attr.passwordToggleDrawable, com.pdf.viewer.pdfreader.R.attr.passwordToggleEnabled, com.pdf.viewer.pdfreader.R.attr.passwordToggleTint, com.pdf.viewer.pdfreader.R.attr.passwordToggleTintMode, com.pdf.viewer.pdfreader.R.attr.placeholderText, com.pdf.viewer.pdfreader.R.attr.placeholderTextAppearance, com.pdf.viewer.pdfreader.R.attr.placeholderTextColor, com.pdf.viewer.pdfreader.R.attr.prefixText, com.pdf.viewer.pdfreader.R.attr.prefixTextAppearance, com.pdf.viewer.pdfreader.R.attr.prefixTextColor, com.pdf.viewer.pdfreader.R.attr.shapeAppearance, com.pdf.viewer.pdfreader.R.attr.shapeAppearanceOverlay, com.pdf.viewer.pdfreader.R.attr.startIconCheckable, com.pdf.viewer.pdfreader.R.attr.startIconContentDescription, com.pdf.viewer.pdfreader.R.attr.startIconDrawable, com.pdf.viewer.pdfreader.R.attr.startIconTint, com.pdf.viewer.pdfreader.R.attr.startIconTintMode, com.pdf.viewer.pdfreader.R.attr.suffixText, com.pdf.viewer.pdfreader.R.attr.suffixTextAppearance, com.pdf.viewer.pdfreader.R.attr.suffixTextColor};
    public static final int[] themeEnforceAttrs = {android.R.attr.textAppearance, com.pdf.viewer.pdfreader.R.attr.enforceMaterialTheme, com.pdf.viewer.pdfreader.R.attr.enforceTextAppearance};
    public static final byte[] nalStartCode = {0, 0, 0, 1};
    /**
     * Lookup table for readSampleRate, which indexes it with a 4-bit value; its 13 entries cover
     * indexes 0 to 12, so index 4 gives 44100.
     */
    public static final int[] samplingRates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    public static final int[] channelCounts = {0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};
    public static final BufferPool bufferPool = new BufferPool(0);
    /**
     * Built eagerly at class load and never assigned again; each of these three is a separate
     * object, distinct from the lazily created one returned by getInstance.
     */
    public static final AppHelper defaultInstance = new AppHelper();
    public static final LockProvider lockProvider = new LockProvider(2);
    public static final NoOpConsumer noOpConsumer = new NoOpConsumer(2);
    public static final AppHelper sharedInstance = new AppHelper();
    public static final AppHelper fallbackInstance = new AppHelper();

    /**
     * Lazy creation under the class lock, so concurrent first callers still share one object.
     * Every call after the first returns that same object without allocating.
     */
    public static synchronized AppHelper getInstance() {
        AppHelper app;
        synchronized (AppHelper.class) {
            if (instance == null) {
                instance = new AppHelper();
            }
            app = instance;
        }
        return app;
    }

    /**
     * Accepts 0 <= startIndex <= endIndex <= length. The message names the first bound that fails:
     * start=-1 reports the start index as negative, start=12 with length 10 reports it as too
     * large, and start=5, end=3, length=10 reaches the last branch and reports that end (3) must
     * not be less than start (5).
     */
    public static void checkRange(int startIndex, int endIndex, int length) {
        if (startIndex < 0 || endIndex < startIndex || endIndex > length) {
            throw new IndexOutOfBoundsException(
                    startIndex < 0 || startIndex > length ? badIndexMessage(startIndex, length, "start index") :
                            endIndex < 0 || endIndex > length ? badIndexMessage(endIndex, length, "end index") :
                                    Strings.lenientFormat("end index (%s) must not be less than start index (%s)", endIndex, startIndex));
        }
    }

    // C-style escaping; non-printable bytes become three-digit octal escapes.
    public static String escapeBytes(ByteString byteString) {
        // The initial capacity equals the byte count, which only fits output with no escapes; each
        // escape adds characters and the builder grows as needed.
        StringBuilder stringBuilder = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            int byteValue = byteString.byteAt(i);
            // Control bytes 7 to 13 and the quote, apostrophe and backslash characters get
            // two-character escapes. Every other byte falls to the default branch.
            switch (byteValue) {
                case 7:
                    stringBuilder.append("\\a");
                    break;
                case 8:
                    stringBuilder.append("\\b");
                    break;
                case 9:
                    stringBuilder.append("\\t");
                    break;
                case 10:
                    stringBuilder.append("\\n");
                    break;
                case 11:
                    stringBuilder.append("\\v");
                    break;
                case 12:
                    stringBuilder.append("\\f");
                    break;
                case 13:
                    stringBuilder.append("\\r");
                    break;
                case '\"':
                    stringBuilder.append("\\\"");
                    break;
                case '\'':
                    stringBuilder.append("\\'");
                    break;
                case '\\':
                    stringBuilder.append("\\\\");
                    break;
                default:
                    // Printable ASCII from space (32) through tilde (126) is copied as the
                    // character itself.
                    if (byteValue >= 32 && byteValue <= 126) {
                        stringBuilder.append((char) byteValue);
                    } else {
                        // The three digits are the octal form of the low eight bits, high digit
                        // first, and 48 is the code of '0'. Byte 0 becomes \000 and byte 127
                        // becomes 1, 7, 7, giving \177. The masks keep only the needed bits, so a
                        // negative byte value still yields digits 0 to 7.
                        stringBuilder.append('\\');
                        stringBuilder.append((char) (48 + ((byteValue >>> 6) & 3)));
                        stringBuilder.append((char) (48 + ((byteValue >>> 3) & 7)));
                        stringBuilder.append((char) (48 + (byteValue & 7)));
                    }
                    break;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds the message for an index that failed a check. A negative index is reported first, and
     * a negative size throws at once rather than producing a message. Otherwise the index is
     * assumed to be too large. For example, index 7 with size 5 reads "index (7) must not be
     * greater than size (5)".
     */
    public static String badIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(StringConcat.join(26, "negative size: ", size));
        } else {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Valid indexes run from 0 to size - 1 and are returned unchanged, so the call can wrap an
     * index inline. Index 5 with size 5 fails with "must be less than size (5)". A negative index
     * is reported before the size is looked at.
     */
    public static int checkIndex(int index, int size, String desc) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException(StringConcat.join(26, "negative size: ", size));
            }
            message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Unlike checkIndex, this also accepts index == size, a position just past the last element:
     * with size 5, index 5 passes and index 6 throws.
     */
    public static int checkPositionIndex(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badIndexMessage(index, size, "index"));
        }
        return index;
    }

    /**
     * The name is compared only once the event matches, so getName is not reached on other events.
     */
    public static boolean isStartTag(XmlPullParser xmlPullParser, String tagName) throws XmlPullParserException {
        return xmlPullParser.getEventType() == XmlPullParser.START_TAG && xmlPullParser.getName().equals(tagName);
    }

    /**
     * Mirror of isStartTag for END_TAG events, with the same short-circuit before getName.
     */
    public static boolean isEndTag(XmlPullParser xmlPullParser, String tagName) throws XmlPullParserException {
        return xmlPullParser.getEventType() == XmlPullParser.END_TAG && xmlPullParser.getName().equals(tagName);
    }

    /**
     * Linear scan in attribute order, comparing names exactly and case-sensitively. It returns the
     * first match and null when no attribute has that name.
     */
    public static String getAttributeValue(XmlPullParser xmlPullParser, String key) {
        int attributeCount = xmlPullParser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (xmlPullParser.getAttributeName(i).equals(key)) {
                return xmlPullParser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * A null array hashes to 0 and an empty array to 1, since the seed is length + 1. Bytes are
     * folded from last to first. For {1} the seed is 2 and the step gives (2 * 257) ^ 1 = 515.
     */
    public static int hashBytes(byte[] bytes) {
        if (bytes == null) {
            return 0;
        }
        int result = bytes.length + 1;
        for (int i = bytes.length - 1; i >= 0; i--) {
            // The int multiplication may overflow and wrap, which is accepted for a hash. The byte
            // is sign-extended before the XOR, so negative bytes change the high bits too.
            result = (result * 257) ^ bytes[i];
        }
        return result;
    }

    public static boolean arraysEqual(byte[] first, byte[] second) {
        // The same reference, including both being null, counts as equal before any length check.
        if (first == second) {
            return true;
        }
        if (first == null || second == null || first.length != second.length) {
            return false;
        }
        for (int i = 0; i != first.length; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null object hashes as 0, and hashInt(0) is also 0, so null and any object whose hashCode
     * is 0 give the same result.
     */
    public static int imeHashCode(final Object obj) {
        return hashInt(obj == null ? 0 : obj.hashCode());
    }

    // Murmur3-style mixing of an int hash.
    public static int hashInt(int i) {
        // Both products are computed in long and then cast back to int. The casts keep only the
        // low 32 bits, so the result matches plain int arithmetic with wraparound.
        return (int) (Integer.rotateLeft((int) (i * -862048943L), 15) * 461845907L);
    }

    /**
     * Lets OpenCV calls that need float points take contours stored as integer points;
     * toMatOfPoint below converts the other way.
     */
    public static MatOfPoint2f toMatOfPoint2f(MatOfPoint points) {
        MatOfPoint2f points2f = new MatOfPoint2f();
        // Copies the points into a fresh float matrix, leaving the input as it was.
        points.convertTo(points2f, CvType.CV_32F);
        return points2f;
    }

    public static MatOfPoint toMatOfPoint(MatOfPoint2f points2f) {
        MatOfPoint points = new MatOfPoint();
        // Converts each coordinate to a 32-bit signed integer, so any fractional part of the float
        // points does not survive.
        points2f.convertTo(points, CvType.CV_32S);
        return points;
    }

    /**
     * Reads a 4-bit index into samplingRates. For example, bits 0100 give index 4, which returns
     * 44100.
     */
    public static int readSampleRate(BitReader bitReader) {
        int sampleRateIndex = bitReader.readBits(4);
        // Index 15 is an escape: the rate follows directly as a 24-bit number instead of a table
        // entry.
        if (sampleRateIndex == 15) {
            return bitReader.readBits(24);
        }
        // Indexes 13 and 14 have no table entry, so the argument check rejects them before the
        // array lookup.
        Assert.checkArgument(sampleRateIndex < 13);
        return samplingRates[sampleRateIndex];
    }

    /**
     * Values 0 to 30 fit in the 5-bit field. The value 31 signals that 6 more bits follow, offset
     * by 32, so reading 31 and then 5 returns 37. The possible results are 0 to 30 and 32 to 95,
     * and 31 itself is never returned.
     */
    public static int readEscapedInt(BitReader bitReader) {
        int bits = bitReader.readBits(5);
        if (bits == 31) {
            return bitReader.readBits(6) + 32;
        }
        return bits;
    }

    public static ScriptValue reduceArray(final ArrayValue arrayValue, final Interpreter interpreter, final List arguments, final boolean forward) {
        // Exactly one or two arguments are allowed: the callback and an optional initial
        // accumulator.
        ArgValidator.checkMinArgs("reduce", 1, arguments);
        ArgValidator.checkMaxArgs("reduce", 2, arguments);
        // The callback argument is evaluated first, so an expression that produces a function is
        // accepted as well as a direct function value.
        final ScriptValue callback = interpreter.evaluate((ScriptValue) arguments.get(0));
        if (!(callback instanceof FunctionValue)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        ScriptValue accumulator = null;
        // Without an initial value, an empty array has nothing to seed the accumulator with, so it
        // fails here before any callback runs.
        if (arguments.size() != 2) {
            if (arrayValue.size() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
        } else {
            accumulator = interpreter.evaluate((ScriptValue) arguments.get(1));
            if (accumulator instanceof ErrorValue) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        }
        final FunctionValue functionValue = (FunctionValue) callback;
        final int size = arrayValue.size();
        // Forward walks 0 up to size - 1; backward walks size - 1 down to 0.
        int start = forward ? 0 : (size - 1);
        final int end = forward ? (size - 1) : 0;
        final int step = forward ? 1 : -1;
        // With no initial value, the first element in walk order seeds the accumulator and the
        // loop starts one step past it. The empty-array case was already rejected above, so
        // get(start) always has an index to read.
        if (accumulator == null) {
            accumulator = arrayValue.get(start);
            start += step;
        }
        // The condition (end - i) * step >= 0 works in both directions. Forward over 3 elements it
        // visits i = 0, 1, 2. Backward it visits i = 2, 1, 0. It stops once i passes end on either
        // side.
        for (int i = start; (end - i) * step >= 0; i += step) {
            // Indexes with no stored element are skipped, so the callback runs only for present
            // entries of a sparse array. The seed element, however, is read by get(start) without
            // this check.
            if (arrayValue.has(i)) {
                // The callback receives the accumulator, the element, its index as a number and
                // the whole array, in that order, and its result becomes the next accumulator. For
                // [1, 2, 3] forward with no initial value, the accumulator starts at 1 and the
                // callback runs for indexes 1 and 2.
                accumulator = functionValue.call(interpreter, Arrays.asList(new ScriptValue[]{accumulator, arrayValue.get(i), new NumberValue((double) i), arrayValue}));
                // An ErrorValue from any step aborts the whole reduce instead of passing the error
                // into the next call.
                if (accumulator instanceof ErrorValue) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
        }
        return accumulator;
    }

    /**
     * Walks the array's keys in iterator order and calls the function with the element, its index
     * and the array. The output is a new ArrayValue that keeps the original indexes, so it can be
     * sparse.
     */
    public static ArrayValue filterElements(final ArrayValue arrayValue, final Interpreter interpreter, final FunctionValue functionValue, final Boolean stopValue, final Boolean keepValue) {
        final ArrayValue filtered = new ArrayValue();
        Iterator iterator = arrayValue.keys();
        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            if (arrayValue.has(index)) {
                final ScriptValue result = functionValue.call(interpreter, Arrays.asList(new ScriptValue[]{arrayValue.get(index), new NumberValue((double) index), arrayValue}));
                // A result equal to stopValue ends the walk and returns what was collected so far;
                // the stopping entry is not stored. A null stopValue never matches, because
                // equals(null) is false.
                if (result.getValue().equals(stopValue)) {
                    return filtered;
                }
                // A null keepValue keeps every result; otherwise only results equal to keepValue
                // are kept.
                if (keepValue != null && !result.getValue().equals(keepValue)) {
                    continue;
                }
                // Stores the callback's result, not the original element, under the element's own
                // index.
                filtered.set(index, result);
            }
        }
        return filtered;
    }

    /**
     * Doubles and Longs keep their type under the key "value"; any other value is stored as its
     * toString. A null value throws NullPointerException.
     */
    public static void putBundleValue(final Bundle bundle, final Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
        } else {
            // Every other type, such as Integer or Boolean, is stored as text, so an Integer 5 is
            // read back as the String "5" rather than as a number.
            bundle.putString("value", value.toString());
        }
    }

    /**
     * Returns the value only when it is an instance of type or a subclass of it. For example, a
     * Long stored under the key and read with Double.class throws IllegalStateException.
     */
    public static Object getTypedValue(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        // A missing key and a key mapped to null both give the caller's default, with no type
        // check.
        if (value == null) {
            return defaultValue;
        }
        if (!type.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                    key, type.getCanonicalName(), value.getClass().getCanonicalName()));
        }
        return value;
    }

    public static int getColumnIndexSafe(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        // The first lookup tries the plain name. Only when it misses is the name retried wrapped
        // in backticks, and getColumnIndexOrThrow throws IllegalArgumentException if that also
        // misses.
        return columnIndex >= 0 ? columnIndex : cursor.getColumnIndexOrThrow("`" + columnName + "`");
    }

    /**
     * When Unity Ads is already initialized, the listener is told at once and the metadata and
     * initialize steps are skipped. Otherwise the completion callback comes later through the
     * listener passed to initialize.
     */
    public void initializeUnityAds(Context context, String gameId, IUnityAdsInitializationListener listener) {
        if (UnityAds.isInitialized()) {
            listener.onInitializationComplete();
            return;
        }
        // The mediation metadata is committed before initialize so the SDK has it when
        // initialization starts.
        MediationMetaData metaData = new MediationMetaData(context);
        metaData.setName("AdMob");
        metaData.setVersion(UnityAds.getVersion());
        metaData.set("adapter_version", "4.0.1.0");
        metaData.commit();

        UnityAds.initialize(context, gameId, /* testMode= */ false, listener);
    }

    /**
     * A write failure is reported as false, not thrown. It is logged only when DEBUG
     * logging is enabled for the tag.
     */
    @Override
    public boolean encode(ByteBuffer buffer, File file, Options options) {
        boolean written;
        try {
            // Any IOException from the write is caught below and turned into a false result.
            ByteBufferUtil.toFile(buffer, file);
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            written = false;
        }
        return written;
    }

    @Override
    public AppSettings buildAppSettings(SettingsRequest request, JSONObject json) throws JSONException {
        // The optional fields fall back to defaults. cache_duration is in seconds and defaults to
        // 3600, one hour.
        int settingsVersion = json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        // The fabric, app and features objects, the status, bundle_id and org_id are required.
        // getJSONObject and getString throw JSONException when any of them is missing, which
        // aborts the whole build.
        JSONObject fabric = json.getJSONObject("fabric");
        JSONObject app = json.getJSONObject("app");
        String status = app.getString("status");
        boolean isNew = "new".equals(status);
        String bundleId = fabric.getString("bundle_id");
        String orgId = fabric.getString("org_id");
        String url;
        // The status "new" gets the endpoint for the app collection with no bundle id, and any
        // other status gets an endpoint with the bundle id appended.
        if (isNew) {
            url = "https://update.crashlytics.com/spi/v1/platforms/android/apps";
        } else {
            url = String.format(Locale.US, "https://update.crashlytics.com/spi/v1/platforms/android/apps/%s", bundleId);
        }

        // The report and native-report URLs always include the bundle id, whatever the status is.
        String reportsUrl = String.format(Locale.US, "https://reports.crashlytics.com/spi/v1/platforms/android/apps/%s/reports", bundleId);
        String ndkReportsUrl = String.format(Locale.US, "https://reports.crashlytics.com/sdk-api/v1/platforms/android/apps/%s/minidumps", bundleId);
        boolean updateRequired = app.optBoolean("update_required", false);
        int reportUploadVariant = app.optInt("report_upload_variant", 0);
        int nativeReportUploadVariant = app.optInt("native_report_upload_variant", 0);
        AppRequestData appData = new AppRequestData(status, url, reportsUrl, ndkReportsUrl, bundleId, orgId, updateRequired, reportUploadVariant, nativeReportUploadVariant);
        BackoffConfig backoffConfig = new BackoffConfig(8, 4);
        JSONObject features = json.getJSONObject("features");
        // If features lacks these keys, report collection defaults to on and ANR collection to
        // off.
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        FeatureFlags featureFlags = new FeatureFlags(collectReports, collectAnrs);
        long expiresAt;
        // A server-given expires_at is used as is. Otherwise the expiry is derived from the cache
        // duration.
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            // The request is checked for null only on this branch, so a null request passes
            // silently when expires_at is present.
            Objects.requireNonNull(request);
            // The cache duration is in seconds, so it is converted to milliseconds and added to
            // the current time. The default 3600 gives 3,600,000 ms, one hour from now. The cast
            // to long comes before the multiply, so a large duration cannot overflow int.
            expiresAt = (long) cacheDuration * 1000L + System.currentTimeMillis();
        }

        return new AppSettings(expiresAt, appData, backoffConfig, featureFlags, settingsVersion, cacheDuration);
    }

    /**
     * Reads the version from the settings of the current ExecutionContext, narrows it to int and
     * returns it boxed as an Integer.
     */
    @Override
    public Object getSdkVersion() {
        SdkInfo sdkInfo = SdkInfoHolder.sdkInfo;
        return (int) ExecutionContext.current.getSettings().getVersion();
    }

    /**
     * Returns true only when signature is a valid SHA1withRSA signature of signedData under the
     * given key. An empty data, key or signature string gives false before any decoding.
     */
    public static boolean verifySignature(String base64PublicKey, String signedData, String signature) throws IOException {
        boolean empty = TextUtils.isEmpty(signedData);
        boolean verified = false;
        if (!empty && !TextUtils.isEmpty(base64PublicKey) && !TextUtils.isEmpty(signature)) {
            PublicKey key;
            try {
                // Flag 0 is Base64.DEFAULT. The key bytes are read as an X.509
                // SubjectPublicKeyInfo structure for RSA.
                byte[] keyBytes = Base64.decode(base64PublicKey, 0);
                key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeySpecException e) {
                // A key that decodes but is not a valid RSA public key is reported as an
                // IOException rather than as false.
                throw new IOException("Invalid key specification: " + e);
            }

            byte[] signatureBytes;
            try {
                // A signature string that is not valid Base64 gives false instead of throwing.
                signatureBytes = Base64.decode(signature, 0);
            } catch (IllegalArgumentException e) {
                return verified;
            }

            try {
                // A missing SHA1withRSA algorithm is a platform problem and is rethrown unchecked,
                // as for RSA above.
                Signature verifier = Signature.getInstance("SHA1withRSA");
                verifier.initVerify(key);
                // The data is encoded with the platform default charset, so the signer must have
                // signed the same byte encoding.
                verifier.update(signedData.getBytes());
                if (verifier.verify(signatureBytes)) {
                    verified = true;
                }
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeyException | SignatureException e) {
                // A key or signature that cannot be checked counts as not verified.
            }
            return verified;
        } else {
            return false;
        }
    }

    /**
     * The always-tracking flag takes priority. Only when it is false does the consent flag choose
     * between IF_CONSENTED and NEVER.
     */
    public static TrackingSelection selectTrackingMode() {
        // Both flags come from the shared default ConfigStore and are unboxed, so each must hold a
        // non-null value.
        if (ConfigStore.defaultStore.source.get(SettingKeys.ALWAYS_TRACKING_FLAG).booleanValue()) {
            return TrackingMode.ALWAYS;
        } else {
            return ConfigStore.defaultStore.source.get(SettingKeys.CONSENTED_TRACKING_FLAG) ? TrackingMode.IF_CONSENTED : TrackingMode.NEVER;
        }
    }

    /**
     * Creates the model through its public no-argument constructor. A class without one, or whose
     * constructor cannot be called, fails with a RuntimeException that names the class and wraps
     * the cause.
     */
    @Override
    public ViewModel create(Class modelClass) {
        try {
            return (ViewModel) modelClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    /**
     * The object must implement Disposable. Any other type fails the cast with ClassCastException
     * before dispose is called.
     */
    @Override
    public void release(Object object) {
        ((Disposable) object).dispose();
    }
}
