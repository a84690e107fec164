/*
 * Shows a PDF in MuPDF's reader view. onCreate wires the three top bars, the bottom panel and the
 * settings drawer, then startDocument opens the core, asking for a password when needed, and
 * openDocument hands a page adapter to the reader view at the remembered page. The reader view
 * calls back through MuPDFReaderViewListener: page moves update the seek bar, indicator and saved
 * progress, while taps and motion show or hide the bars. Search keeps its place in the static
 * SearchTaskResult, which is cleared whenever the document is opened again or the main bar comes
 * back. While the activity is resumed, AlertTask waits on the core for the document's JavaScript
 * alerts.
 */
package com.talvetia.pdfreader;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;

import app.ads.AppUtils;
import app.pdf.main.ActionClickListener;
import app.pdf.main.AlertButtonListener;
import app.pdf.main.AlertCancelListener;
import app.pdf.main.ConfirmDialogClickListener;
import app.pdf.main.DialogDismissListener;
import app.pdf.main.DrawerToggleListener;
import app.pdf.main.EditTagsClickListener;
import app.pdf.main.EnterKeyListener;
import app.pdf.main.FinishOnCancelListener;
import app.pdf.main.FullScreenListener;
import app.pdf.main.HideAnimationListener;
import app.pdf.main.HideStartAnimationListener;
import app.pdf.main.InvertColorListener;
import app.pdf.main.JumpToPageClickListener;
import app.pdf.main.KeepScreenOnListener;
import app.pdf.main.LinkToggleListener;
import app.pdf.main.MainActivity2;
import app.pdf.main.NextPageClickListener;
import app.pdf.main.PageLayoutChangeListener;
import app.pdf.main.PageSeekBarListener;
import app.pdf.main.PasswordDialogClickListener;
import app.pdf.main.PreviousPageClickListener;
import app.pdf.main.PropertiesClickListener;
import app.pdf.main.RemovePasswordClickListener;
import app.pdf.main.SaveClickListener;
import app.pdf.main.SearchEditorActionListener;
import app.pdf.main.SearchOrBackClickListener;
import app.pdf.main.SearchTextWatcher;
import app.pdf.main.SetPasswordClickListener;
import app.pdf.main.ShareClickListener;
import app.pdf.main.ShowAnimationListener;
import app.pdf.main.SmartTapListener;
import app.pdf.main.TapZoneClickListener;
import app.pdf.main.ToolbarAnimationListener;
import app.pdf.main.ToolbarClickListener;

import com.artifex.mupdfdemo.FinishActivityClickListener;
import com.artifex.mupdfdemo.Hit;
import com.artifex.mupdfdemo.MuPDFAlert;
import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.artifex.mupdfdemo.MuPDFReaderViewListener;
import com.artifex.mupdfdemo.ReaderViewLayoutRunnable;
import com.artifex.mupdfdemo.SearchTaskResult;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.pdf.viewer.pdfreader.R;

import io.paperdb.Paper;

import java.io.File;

import me.drakeet.support.toast.ToastCompat;

import pageview.PageViewHelper;

/**
 * The document viewer. AppUtils.openPdfViewer starts it with the path under "file_path" (request
 * 6666); leaving sets result 9999. The top bar switches between the main bar (topBarMode 1), the
 * search bar (2) and the more-actions bar (3); the bottom panel moves between pages; the side
 * drawer holds the reading settings, kept in Paper. The last page shown is kept in Paper under the
 * file's page key.
 */
public class MyPDFActivity extends MainActivity2 implements MuPDFReaderViewListener {
    /**
     * Null when the file could not be opened, which is why onMoveToChild, search, onBackPressed
     * and the lifecycle methods check it first.
     */
    public MuPDFCore core;
    public String filePath;
    public String documentPath;
    public File documentFile;
    public String fileName;
    // Paper key of the remembered password.
    public String passwordKey;
    /**
     * A new array is made for each opening and shared with the page adapter.
     */
    public SparseArray<PointF> pageSizes = new SparseArray<>();
    /**
     * Set by onMoveToChild on every page change and by onScrollModeChanged just before the layout
     * changes.
     */
    public int currentPage;
    // One view under the two types the listeners use.
    public com.artifex.mupdfdemo.MuPDFReaderView docView;
    public com.talvetia.pdfreader.view.MuPDFReaderView readerView;
    // topBar and topBarSwitcher are the same view as well.
    public View topBar;
    public ViewAnimator topBarSwitcher;
    /**
     * 1, 2 or 3, turned into the switcher's child index by PageViewHelper.toChildIndex.
     */
    public int topBarMode = 1;
    public EditText searchText;
    public View searchPrevButton;
    public View searchNextButton;
    public View bottomPanel;
    public SeekBar pageSeekBar;
    public TextView pageLabel;
    public TextView pageIndicator;
    public ImageView linkButton;
    public TextView tapZoneLabel;
    public Drawer drawer;
    /**
     * Guards showButtons and hideButtons, so a repeated call does not restart the slide
     * animations.
     */
    public boolean buttonsVisible = true;
    // Off at each opening, as in MuPDF; LinkToggleListener keeps no setting.
    public boolean linksEnabled;
    public boolean invertColor;
    public boolean keepScreenOn;
    public boolean fullScreen;
    public boolean smartTapEdge;
    /**
     * Counts steps of 5 percent; the default 4 gives a label of 20% and a tap zone fraction of
     * 0.2.
     */
    public int tapZoneStep;
    public boolean horizontalScroll;
    public boolean continuousScroll;
    public AlertDialog alertDialog;
    /**
     * Read by AlertTask on its background thread; after onPause it is false, so a task that starts
     * then returns no alert.
     */
    public boolean alertsActive;
    public AlertTask alertTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        filePath = getIntent().getStringExtra("file_path");
        documentPath = filePath;
        documentFile = filePath == null ? null : new File(filePath);
        fileName = documentFile == null ? "" : documentFile.getName();
        // The key is built from the file name alone, not the full path, so two files with the same
        // name share a remembered password.
        passwordKey = "password_" + AppUtils.sanitizeName(fileName, 236);

        readerView = findViewById(R.id.reader_view);
        // Both fields hold the same reader view; only the declared type differs.
        docView = readerView;
        docView.setListener(this);
        topBarSwitcher = findViewById(R.id.top_bar_switcher);
        topBar = topBarSwitcher;
        ((TextView) findViewById(R.id.text_file_name)).setText(fileName);

        // Main bar
        findViewById(R.id.button_back).setOnClickListener(new ToolbarClickListener(this, 1));
        findViewById(R.id.button_search).setOnClickListener(new ActionClickListener(this, 0));
        linkButton = findViewById(R.id.button_link);
        linkButton.setOnClickListener(new LinkToggleListener(this));
        findViewById(R.id.button_outline).setOnClickListener(new ToolbarClickListener(this, 0));
        findViewById(R.id.button_more).setOnClickListener(new SearchOrBackClickListener(this, 0));
        findViewById(R.id.button_settings).setOnClickListener(new DrawerToggleListener(this));

        // Search bar
        findViewById(R.id.button_search_back).setOnClickListener(new ToolbarClickListener(this, 1));
        searchText = findViewById(R.id.search_text);
        searchText.addTextChangedListener(new SearchTextWatcher(this));
        searchText.setOnKeyListener(new EnterKeyListener(this));
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchPrevButton = findViewById(R.id.button_search_prev);
        // The previous and next buttons search backwards and forwards from the current result.
        searchPrevButton.setOnClickListener(v -> search(-1));
        searchNextButton = findViewById(R.id.button_search_next);
        searchNextButton.setOnClickListener(v -> search(1));

        // More-actions bar
        findViewById(R.id.button_more_back).setOnClickListener(new ToolbarClickListener(this, 1));
        findViewById(R.id.button_edit_tags).setOnClickListener(new EditTagsClickListener(this));
        findViewById(R.id.button_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.button_properties).setOnClickListener(new PropertiesClickListener(this));
        findViewById(R.id.button_print).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.button_set_password).setOnClickListener(new SetPasswordClickListener(this));
        findViewById(R.id.button_remove_password).setOnClickListener(new RemovePasswordClickListener(this));
        findViewById(R.id.button_save).setOnClickListener(new SaveClickListener(this));

        // Bottom panel
        bottomPanel = findViewById(R.id.bottom_panel);
        pageSeekBar = findViewById(R.id.page_seek_bar);
        pageSeekBar.setOnSeekBarChangeListener(new PageSeekBarListener(this));
        pageLabel = findViewById(R.id.page_label);
        pageLabel.setOnClickListener(new JumpToPageClickListener(this));
        pageIndicator = findViewById(R.id.page_indicator);
        findViewById(R.id.button_previous).setOnClickListener(new PreviousPageClickListener(this));
        findViewById(R.id.button_next).setOnClickListener(new NextPageClickListener(this));

        // Settings are read before the document opens because openDocument passes invertColor to
        // the page adapter. The search result is static, so one left by an earlier viewer is
        // cleared first.
        setUpSettings();
        SearchTaskResult.set(null);
        startDocument();
    }

    /** Reads the reading settings back from Paper, applies them and builds the settings drawer. */
    private void setUpSettings() {
        // Each setting falls back to its default here when Paper holds no value for it yet.
        invertColor = Paper.book().read("invert_color", false);
        keepScreenOn = Paper.book().read("keep_screen_on", false);
        fullScreen = Paper.book().read("full_screen", false);
        smartTapEdge = Paper.book().read("smart_tap_edge", true);
        tapZoneStep = Paper.book().read("tap_zone_percent", 4);
        horizontalScroll = Paper.book().read("scroll_horizontal", true);
        continuousScroll = Paper.book().read("scroll_continuous", false);

        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // linksEnabled is false at this point, so the button starts with the link-off icon and the
        // reader view with links turned off.
        linkButton.setImageResource(linksEnabled ? R.drawable.ic_link : R.drawable.ic_link_off);
        docView.setLinksEnabled(linksEnabled);
        docView.setSmartAdvance(smartTapEdge);
        // Example: step 4 gives 4 * 5 / 100 = 0.2 of the page as the tap zone.
        readerView.setTapZonePercent(tapZoneStep * 5 / 100f);
        readerView.setHorizontalScrolling(horizontalScroll);
        readerView.setScrollContinuous(continuousScroll);

        // The controls show the settings before their listeners are set, so nothing is re-applied.
        View settings = LayoutInflater.from(this).inflate(R.layout.drawer_viewer_settings, null, false);
        CompoundButton invertSwitch = settings.findViewById(R.id.switch_invert_color);
        invertSwitch.setChecked(invertColor);
        invertSwitch.setOnCheckedChangeListener(new InvertColorListener(this));
        CompoundButton keepScreenOnSwitch = settings.findViewById(R.id.switch_keep_screen_on);
        keepScreenOnSwitch.setChecked(keepScreenOn);
        keepScreenOnSwitch.setOnCheckedChangeListener(new KeepScreenOnListener(this));
        CompoundButton fullScreenSwitch = settings.findViewById(R.id.switch_full_screen);
        fullScreenSwitch.setChecked(fullScreen);
        fullScreenSwitch.setOnCheckedChangeListener(new FullScreenListener(this));
        CompoundButton smartTapSwitch = settings.findViewById(R.id.switch_smart_tap);
        smartTapSwitch.setChecked(smartTapEdge);
        smartTapSwitch.setOnCheckedChangeListener(new SmartTapListener(this));
        tapZoneLabel = settings.findViewById(R.id.text_tap_zone);
        tapZoneLabel.setText((tapZoneStep * 5) + "%");
        settings.findViewById(R.id.layout_tap_zone).setOnClickListener(new TapZoneClickListener(this, 0));
        RadioGroup pageLayout = settings.findViewById(R.id.radio_page_layout);
        // Continuous scrolling takes precedence over the horizontal setting when the radio button
        // is chosen.
        pageLayout.check(continuousScroll ? R.id.radio_vertical_continuous
                : horizontalScroll ? R.id.radio_horizontal_single : R.id.radio_vertical_single);
        pageLayout.setOnCheckedChangeListener(new PageLayoutChangeListener(this));

        // The drawer opens from the end edge and has no action bar toggle; DrawerToggleListener
        // opens it from the settings button.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withCustomView(settings)
                .withDrawerGravity(Gravity.END)
                .withTranslucentStatusBar(false)
                .withActionBarDrawerToggle(false)
                .build();
    }

    /** Opens the file at filePath; a file with a password is opened with the remembered one or asks. */
    private void startDocument() {
        try {
            // When opening throws, core is left null and the error dialog is shown instead of any
            // page.
            core = new MuPDFCore(this, filePath);
        } catch (Exception e) {
            Log.e("MyPDFActivity", "cannot open " + filePath, e);
            core = null;
            showOpenError();
            return;
        }
        // The remembered password is tried first; when none is stored or it fails, the password
        // dialog asks for one.
        if (core.needsPassword()) {
            String saved = Paper.book().read(passwordKey);
            if (saved != null && core.authenticatePassword(saved)) {
                openDocument();
            } else {
                requestPassword();
            }
            return;
        }
        openDocument();
    }

    private void showOpenError() {
        new AlertDialog.Builder(this, R.style.AlertDialog_Background)
                .setMessage(R.string.cannot_open_document)
                .setPositiveButton(R.string.ok, new FinishActivityClickListener(this, 1))
                .setOnCancelListener(new FinishOnCancelListener(this))
                .create()
                .show();
    }

    private void requestPassword() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_password, null, false);
        EditText passwordField = view.findViewById(R.id.input);
        CheckBox rememberCheckBox = view.findViewById(R.id.checkbox_remember);
        // PasswordDialogClickListener gets the field, the key and the remember box, so it can
        // authenticate and store the password under passwordKey.
        new AlertDialog.Builder(this, R.style.AlertDialog_Background)
                .setTitle(R.string.enter_password)
                .setView(view)
                .setPositiveButton(R.string.ok, new PasswordDialogClickListener(this, passwordField, passwordKey, rememberCheckBox))
                .setNegativeButton(R.string.cancel, new DialogDismissListener(this, 0))
                .setOnCancelListener(new FinishOnCancelListener(this))
                .create()
                .show();
    }

    /** Shows the opened document at the page last read (kept under the file's page key). */
    public void openDocument() {
        int count = core.countPages();
        // A document with no pages gets the same error dialog as one that could not be opened.
        if (count == 0) {
            showOpenError();
            return;
        }
        int page = Paper.book().read(AppUtils.sanitizeName(fileName, 246), 0);
        pageSizes = new SparseArray<>();
        MuPDFPageAdapter adapter = new MuPDFPageAdapter(this, core, pageSizes);
        adapter.setInvertColor(invertColor);
        docView.setAdapter(adapter);
        // A remembered page beyond the end falls back to the first page; for example, page 12
        // saved for a file that now has 10 pages opens at page 0.
        docView.setDisplayedViewIndex(page < count ? page : 0);
    }

    /** Opens the file again, after it was saved or its password was set or removed. */
    public static void reloadDocument(MyPDFActivity activity) {
        // The pages of the old core go before it closes.
        activity.docView.setAdapter(null);
        if (activity.core != null) {
            activity.core.onDestroy();
        }
        // Hits found in the old document do not belong to the reopened one, so the search result
        // is cleared.
        SearchTaskResult.set(null);
        activity.startDocument();
    }

    public void movePage(int delta) {
        docView.setDisplayedViewIndex(docView.getDisplayedViewIndex() + delta);
    }

    /** The page indicator over the document, and the label of the bottom panel, show page. */
    public void updatePageIndicator(int page) {
        // Pages are shown from 1; for example, index 0 of a 10-page file reads "1 / 10".
        pageIndicator.setText((page + 1) + " / " + core.countPages());
        updatePageLabel(page);
    }

    /** The bottom panel's label shows page; it follows the seek bar while it is dragged. */
    public void updatePageLabel(int page) {
        pageLabel.setText((page + 1) + " / " + core.countPages());
    }

    /**
     * Searches from the displayed page, or from the page after (direction 1) or before (-1) the
     * current result, for the next page with the search text; it is shown with its hits marked.
     */
    public void search(int direction) {
        hideKeyboard();
        String text = searchText.getText().toString();
        if (core == null || text.isEmpty()) {
            return;
        }
        SearchTaskResult result = SearchTaskResult.get();
        // With no earlier result the search includes the displayed page itself; otherwise it
        // starts one page past the last hit in the chosen direction. Example: a hit on page 3 with
        // direction -1 searches pages 2, 1 and 0 and then stops.
        int start = result == null ? docView.getDisplayedViewIndex() : result.pageNumber + direction;
        for (int page = start; page >= 0 && page < core.countPages(); page += direction) {
            RectF[] hits = core.searchPage(page, text);
            if (hits.length > 0) {
                // The hit page and its rectangles are stored so that the next search continues
                // from that page.
                SearchTaskResult.set(new SearchTaskResult(text, page, hits));
                docView.setDisplayedViewIndex(page);
                docView.n();
                return;
            }
        }
        // The message says the text was not found at all when there was no earlier result, and
        // that there are no further occurrences otherwise.
        ToastCompat.makeText(this, getString(result == null ? R.string.text_not_found : R.string.no_further_occurrences_found), Toast.LENGTH_SHORT).show();
    }

    /** Called before the page layout changes: the page shown now is settled again once laid out anew. */
    public void onScrollModeChanged() {
        // The page shown is kept before the layout changes, and the runnable is posted so that it
        // runs after the reader view has laid itself out anew.
        currentPage = docView.getDisplayedViewIndex();
        docView.post(new ReaderViewLayoutRunnable(readerView, docView.getSelectedView(), 1));
    }

    /** Back to the main bar from the search or more-actions bar; the search marks go. */
    private void showMainBar() {
        topBarMode = 1;
        hideKeyboard();
        topBarSwitcher.setDisplayedChild(PageViewHelper.toChildIndex(topBarMode));
        // Clearing the result also makes the next search start again from the displayed page.
        SearchTaskResult.set(null);
        docView.n();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The token of the search field works from any bar because every bar is in the same
            // window.
            inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }
    }

    public void showButtons() {
        if (buttonsVisible) {
            return;
        }
        buttonsVisible = true;
        // The top bar slides down from one bar height above into place, and the bottom panel
        // slides up from below; both take 200 ms.
        Animation anim = new TranslateAnimation(0, 0, -topBarSwitcher.getHeight(), 0);
        anim.setDuration(200);
        anim.setAnimationListener(new ToolbarAnimationListener(this));
        topBarSwitcher.startAnimation(anim);
        anim = new TranslateAnimation(0, 0, bottomPanel.getHeight(), 0);
        anim.setDuration(200);
        anim.setAnimationListener(new ShowAnimationListener(this));
        bottomPanel.startAnimation(anim);
    }

    public void hideButtons() {
        if (!buttonsVisible) {
            return;
        }
        buttonsVisible = false;
        hideKeyboard();
        // The hide animations run the same paths in reverse: the top bar moves up and the bottom
        // panel down by their own heights.
        Animation anim = new TranslateAnimation(0, 0, 0, -topBarSwitcher.getHeight());
        anim.setDuration(200);
        anim.setAnimationListener(new HideAnimationListener(this));
        topBarSwitcher.startAnimation(anim);
        anim = new TranslateAnimation(0, 0, 0, bottomPanel.getHeight());
        anim.setDuration(200);
        anim.setAnimationListener(new HideStartAnimationListener(this));
        bottomPanel.startAnimation(anim);
    }

    @Override
    public void onMoveToChild(int i) {
        if (core == null) {
            return;
        }
        currentPage = i;
        pageSeekBar.setProgress(i);
        updatePageIndicator(i);
        // The page is saved on every change, so reopening the file returns to it.
        Paper.book().write(AppUtils.sanitizeName(fileName, 246), i);
        // Reading progress in percent of the pages.
        Paper.book().write(AppUtils.getReadingProgressKey(fileName), (i + 1) * 100 / core.countPages());
    }

    @Override
    public void onTapMainDocArea() {
        // A tap with the search or more-actions bar showing leaves the bars up, so that bar stays
        // in use.
        if (!buttonsVisible) {
            showButtons();
        } else if (topBarMode == 1) {
            hideButtons();
        }
    }

    /** A new page adapter was set: the seek bar and the indicator follow its pages. */
    @Override
    public void onChangePage() {
        // The seek bar runs over page indexes 0 to count - 1, and never below 0.
        pageSeekBar.setMax(Math.max(0, core.countPages() - 1));
        updatePageIndicator(docView.getDisplayedViewIndex());
    }

    @Override
    public void onDocMotion() {
        hideButtons();
    }

    /** A tap on the page takes the keyboard away; a followed link moves on like a swipe. */
    @Override
    public void onHit(Hit item) {
        hideKeyboard();
        if (item == Hit.Link) {
            hideButtons();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then returns to the main bar, then asks about unsaved
        // changes, and only after that leaves with result 9999.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (topBarMode != 1) {
            showMainBar();
        } else if (core != null && core.hasChanges()) {
            // One listener instance serves both the yes and the no button.
            ConfirmDialogClickListener listener = new ConfirmDialogClickListener(this, 0);
            new AlertDialog.Builder(this, R.style.AlertDialog_Background)
                    .setMessage(R.string.save_changes)
                    .setPositiveButton(R.string.yes, listener)
                    .setNegativeButton(R.string.no, listener)
                    .create()
                    .show();
        } else {
            setResult(9999);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outline screen returns the chosen page as its result code.
        if (requestCode == 0 && resultCode >= 0) {
            docView.setDisplayedViewIndex(resultCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The alert waiter starts only when a document is open, because AlertTask waits on the
        // core.
        if (core != null) {
            startAlertWaiter();
        }
    }

    @Override
    public void onPause() {
        // The waiter stops before the activity pauses, so no alert dialog is left over while it is
        // not in front.
        stopAlertWaiter();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (core != null) {
            // The core is closed only when it was opened.
            core.onDestroy();
        }
        super.onDestroy();
    }

    /** Waits in the background for the document's next JavaScript alert and shows it. */
    public void startAlertWaiter() {
        // Any earlier task and its dialog are cancelled first, so only one waiter is active at a
        // time.
        alertsActive = true;
        if (alertTask != null) {
            alertTask.cancel(true);
            alertTask = null;
        }
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
        alertTask = new AlertTask(this);
        // Running on the thread pool executor keeps a waiting task from blocking the AsyncTasks
        // that use the default serial executor.
        alertTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void stopAlertWaiter() {
        alertsActive = false;
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
        if (alertTask != null) {
            alertTask.cancel(true);
            alertTask = null;
        }
    }

    /**
     * Waits for an alert of the core and shows it as a dialog with the alert's buttons; the
     * answer goes back through AlertButtonListener or AlertCancelListener.
     */
    public static class AlertTask extends AsyncTask<Void, Void, MuPDFAlert> {
        public final MyPDFActivity activity;

        public AlertTask(MyPDFActivity activity) {
            this.activity = activity;
        }

        @Override
        protected MuPDFAlert doInBackground(Void... voids) {
            if (!activity.alertsActive) {
                return null;
            }
            // Whatever the core's waitForAlert returns is passed to onPostExecute on the UI
            // thread.
            return activity.core.waitForAlert();
        }

        @Override
        protected void onPostExecute(MuPDFAlert result) {
            if (result == null) {
                return;
            }
            // Index 0 stands for the positive button, 1 for the negative and 2 for the neutral;
            // each starts as None until its button is added.
            MuPDFAlert.ButtonPressed[] pressed = new MuPDFAlert.ButtonPressed[3];
            for (int i = 0; i < 3; i++) {
                pressed[i] = MuPDFAlert.ButtonPressed.None;
            }
            // The listener holds the same array, so the buttons filled in below are already
            // visible to it.
            AlertButtonListener listener = new AlertButtonListener(this, result, pressed);
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog_Background).create();
            // The dialog is kept on the activity so that stopAlertWaiter and startAlertWaiter can
            // cancel it.
            activity.alertDialog = dialog;
            dialog.setTitle(result.title);
            dialog.setMessage(result.message);
            switch (PdfAlertSwitchMaps.iconTypeSwitchMap[result.iconType.ordinal()]) {
                case 1: // Error
                case 2: // Warning
                    dialog.setIcon(android.R.drawable.ic_dialog_alert);
                    break;
                case 3: // Question
                case 4: // Status
                    dialog.setIcon(android.R.drawable.ic_dialog_info);
                    break;
            }
            // A button group type outside these four cases adds no buttons.
            switch (PdfAlertSwitchMaps.buttonGroupTypeSwitchMap[result.buttonGroupType.ordinal()]) {
                case 1: // OkCancel
                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel), listener);
                    pressed[1] = MuPDFAlert.ButtonPressed.Cancel;
                    // Falls through to add OK.
                case 2: // Ok
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok), listener);
                    pressed[0] = MuPDFAlert.ButtonPressed.Ok;
                    break;
                case 3: // YesNoCancel
                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.cancel), listener);
                    pressed[2] = MuPDFAlert.ButtonPressed.Cancel;
                    // Falls through to add Yes and No.
                case 4: // YesNo
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.yes), listener);
                    pressed[0] = MuPDFAlert.ButtonPressed.Yes;
                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.no), listener);
                    pressed[1] = MuPDFAlert.ButtonPressed.No;
                    break;
            }
            // Cancelling the dialog, for example with back, reports to AlertCancelListener with
            // this alert.
            dialog.setOnCancelListener(new AlertCancelListener(this, result));
            dialog.show();
        }
    }
}
