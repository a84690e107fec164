// Stand-in for the MuPDF demo's MuPDFCore (native MuPDF not served): the same calls, done with
// pdfbox-android.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MuPDFCore {
    private final File file;
    private PDDocument doc;
    private PDFRenderer renderer;
    private String password;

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
        return doc == null;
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
}
