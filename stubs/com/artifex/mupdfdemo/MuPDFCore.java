// Stand-in for the MuPDF demo's MuPDFCore (native MuPDF not served): the same calls, done with
// pdfbox-android.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDAction;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MuPDFCore {
    private final File file;
    private PDDocument doc;
    private PDFRenderer renderer;
    private String password;
    // set when the file opens only with a password; like MuPDF's, it stays set once authenticated
    private boolean locked;

    /** MuPDF cancels rendering through a cookie; pdfbox cannot, so it carries nothing. */
    public class Cookie {
    }

    /**
     * Throws when the file cannot be read as a PDF. A file locked by a user password opens as
     * needing one.
     */
    public MuPDFCore(Context context, String path) throws Exception {
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(context.getApplicationContext());
        }
        file = new File(path);
        try {
            open(null);
        } catch (InvalidPasswordException e) {
            doc = null;
            locked = true;
        }
    }

    private void open(String pw) throws IOException {
        PDDocument d = pw == null ? PDDocument.load(file) : PDDocument.load(file, pw);
        if (doc != null) {
            doc.close();
        }
        doc = d;
        renderer = new PDFRenderer(d);
        password = pw;
    }

    public synchronized int countPages() {
        return doc == null ? 0 : doc.getNumberOfPages();
    }

    public synchronized boolean needsPassword() {
        return locked;
    }

    public synchronized boolean authenticatePassword(String pw) {
        try {
            open(pw);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Page size in points as displayed, i.e. the crop box turned by the page rotation. */
    public synchronized PointF getSinglePageSize(int page) {
        PDPage p = doc.getPage(page);
        PDRectangle box = p.getCropBox();
        if (p.getRotation() % 180 != 0) {
            return new PointF(box.getHeight(), box.getWidth());
        }
        return new PointF(box.getWidth(), box.getHeight());
    }

    /**
     * Renders the page scaled to pageW x pageH and puts the part starting at (patchX, patchY) into
     * the top-left patchW x patchH of bm.
     */
    public synchronized void drawPage(Bitmap bm, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH, Cookie cookie) {
        PointF size = getSinglePageSize(page);
        Canvas canvas = new Canvas(bm);
        canvas.clipRect(0, 0, patchW, patchH);
        canvas.translate(-patchX, -patchY);
        // pdfbox fills the page with this paint before drawing on it
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        try {
            // The cookie is ignored, so a render always runs to the end; MuPDF can abort one
            // through it.
            renderer.renderPageToGraphics(page, paint, canvas, pageW / size.x, pageH / size.y);
        } catch (IOException e) {
            Log.e("MuPDFCore", "cannot render page " + page, e);
        }
    }

    /** The outline flattened in reading order; null when the document has none. */
    public synchronized OutlineItem[] getOutline() {
        PDDocumentOutline outline = doc == null ? null : doc.getDocumentCatalog().getDocumentOutline();
        if (outline == null) {
            return null;
        }
        List<OutlineItem> items = new ArrayList<>();
        addOutline(outline, 0, items);
        return items.isEmpty() ? null : items.toArray(new OutlineItem[0]);
    }

    private void addOutline(PDOutlineNode node, int level, List<OutlineItem> items) {
        for (PDOutlineItem child : node.children()) {
            OutlineItem item = new OutlineItem();
            item.level = level;
            item.title = child.getTitle();
            try {
                PDPage target = child.findDestinationPage(doc);
                item.page = target == null ? -1 : doc.getPages().indexOf(target);
            } catch (IOException e) {
                item.page = -1;
            }
            items.add(item);
            addOutline(child, level + 1, items);
        }
    }

    /**
     * Writes the document back to its file (through a temporary file, since pdfbox reads it
     * lazily) and reopens it. Encrypted documents are left as they are: pdfbox cannot write them
     * back with their original encryption.
     */
    public synchronized void save() {
        if (doc == null || doc.isEncrypted()) {
            return;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try {
            doc.save(tmp);
            doc.close();
            doc = null;
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot replace " + file);
            }
        } catch (IOException e) {
            Log.e("MuPDFCore", "cannot save " + file, e);
            tmp.delete();
        }
        try {
            open(password);
        } catch (IOException e) {
            Log.e("MuPDFCore", "cannot reopen " + file, e);
        }
    }

    /**
     * The places where text occurs on a page, case ignored: one rectangle per hit, in page points
     * from the top-left corner.
     */
    public synchronized RectF[] searchPage(int page, String text) {
        final StringBuilder chars = new StringBuilder();
        final List<TextPosition> positions = new ArrayList<>();
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String s, List<TextPosition> textPositions) {
                    for (TextPosition t : textPositions) {
                        String unicode = t.getUnicode();
                        for (int k = 0; k < unicode.length(); k++) {
                            chars.append(Character.toLowerCase(unicode.charAt(k)));
                            positions.add(t);
                        }
                    }
                }

                @Override
                protected void writeWordSeparator() {
                    chars.append(' ');
                    positions.add(null);
                }

                @Override
                protected void writeLineSeparator() {
                    chars.append(' ');
                    positions.add(null);
                }
            };
            stripper.setSortByPosition(true);
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            stripper.getText(doc);
        } catch (IOException e) {
            Log.e("MuPDFCore", "cannot read the text of page " + page, e);
        }
        String needle = text.toLowerCase(Locale.ROOT);
        List<RectF> hits = new ArrayList<>();
        int at = needle.isEmpty() ? -1 : chars.indexOf(needle);
        while (at >= 0) {
            RectF box = null;
            for (int k = at; k < at + needle.length(); k++) {
                TextPosition t = positions.get(k);
                if (t == null) {
                    continue;
                }
                RectF r = new RectF(t.getXDirAdj(), t.getYDirAdj() - t.getHeightDir(), t.getXDirAdj() + t.getWidthDirAdj(), t.getYDirAdj());
                if (box == null) {
                    box = r;
                } else {
                    box.union(r);
                }
            }
            if (box != null) {
                hits.add(box);
            }
            at = chars.indexOf(needle, at + needle.length());
        }
        return hits.toArray(new RectF[0]);
    }

    /**
     * The link annotations of a page: each with its rectangle in page points from the top-left
     * corner, its target page (-1 for none) and its URI, if any.
     */
    public synchronized LinkInfo[] getPageLinks(int page) {
        List<LinkInfo> links = new ArrayList<>();
        try {
            PDPage p = doc.getPage(page);
            PDRectangle crop = p.getCropBox();
            for (PDAnnotation annotation : p.getAnnotations()) {
                if (!(annotation instanceof PDAnnotationLink) || annotation.getRectangle() == null) {
                    continue;
                }
                PDAnnotationLink link = (PDAnnotationLink) annotation;
                PDRectangle r = link.getRectangle();
                LinkInfo info = new LinkInfo();
                info.rect = new RectF(r.getLowerLeftX() - crop.getLowerLeftX(), crop.getUpperRightY() - r.getUpperRightY(),
                        r.getUpperRightX() - crop.getLowerLeftX(), crop.getUpperRightY() - r.getLowerLeftY());
                PDAction action = link.getAction();
                PDDestination dest = link.getDestination();
                if (dest == null && action instanceof PDActionGoTo) {
                    dest = ((PDActionGoTo) action).getDestination();
                }
                if (dest instanceof PDNamedDestination) {
                    dest = doc.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) dest);
                }
                info.pageNumber = dest instanceof PDPageDestination ? ((PDPageDestination) dest).retrievePageNumber() : -1;
                if (action instanceof PDActionURI) {
                    info.url = ((PDActionURI) action).getURI();
                }
                links.add(info);
            }
        } catch (IOException e) {
            Log.e("MuPDFCore", "cannot read the links of page " + page, e);
        }
        return links.toArray(new LinkInfo[0]);
    }

    /**
     * Unsaved changes: MuPDF reports form fields and annotations edited in the viewer. pdfbox
     * edits nothing here, so an open document never differs from its file.
     */
    public boolean hasChanges() {
        return false;
    }

    /**
     * Blocks until the document's JavaScript raises an alert. There is no JavaScript engine
     * behind pdfbox, so no alert ever comes: it returns null at once, as MuPDF does when alerts
     * stop.
     */
    public MuPDFAlert waitForAlert() {
        return null;
    }

    /** Hands the user's answer to the waiting alert; with no JavaScript engine none is waiting. */
    public void replyToAlert(MuPDFAlert alert) {
        Log.d("MuPDFCore", "no alert is waiting for " + alert.buttonPressed);
    }

    /** Closes the document. */
    public synchronized void onDestroy() {
        try {
            if (doc != null) {
                doc.close();
            }
        } catch (IOException e) {
            Log.e("MuPDFCore", "cannot close " + file, e);
        }
        doc = null;
    }
}
