// Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer, not served by Maven
// Central): shows the PDF file it is given, every page rendered through the platform's
// android.graphics.pdf.PdfRenderer at the view's width, one under the other in a scrolling column
// (side by side with swipeHorizontal), starting at the default page. Double tap zooms in and out.
// A password-protected PDF cannot be opened by PdfRenderer: the view then stays empty.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.IOException;

public class PDFView extends RelativeLayout {

    private static final float ZOOM = 2.5f;

    private int pageCount;
    private FrameLayout scroller;
    private LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Pages of the last loaded document (0 before, or when it could not be read). */
    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private int defaultPage;
        private String password;
        private ScrollHandle scrollHandle;
        private boolean antialiasing = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** PdfRenderer opens no protected document, so the password is only kept. */
        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        /** No handle is drawn: the column scrolls by touch. */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** Pages are bitmaps scaled with filtering when true. */
        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public void load() {
            if (getWidth() > 0) {
                show(this);
            } else {
                // the width is known once laid out
                post(() -> show(this));
            }
        }
    }

    private void show(final Configurator config) {
        removeAllViews();
        pageCount = 0;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        scroller = config.swipeHorizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        pages = new LinearLayout(getContext());
        pages.setOrientation(config.swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroller.addView(pages, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // horizontal paging: one page fits the view; vertical: the width is filled
                    float scale = (float) width / page.getWidth();
                    if (config.swipeHorizontal && height > 0) {
                        scale = Math.min(scale, (float) height / page.getHeight());
                    }
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(page.getWidth() * scale)),
                            Math.max(1, Math.round(page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    if (image.getDrawable() != null) {
                        image.getDrawable().setFilterBitmap(config.antialiasing);
                    }
                    pages.addView(image, new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e("PDFView", "Cannot show " + config.file, e);
            return;
        }

        final int first = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        scroller.post(() -> {
            if (first < pages.getChildCount()) {
                View page = pages.getChildAt(first);
                scroller.scrollTo(page.getLeft(), page.getTop());
            }
        });
        final GestureDetector doubleTap = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                boolean zoomed = pages.getScaleX() > 1f;
                pages.setPivotX(e.getX() + scroller.getScrollX());
                pages.setPivotY(e.getY() + scroller.getScrollY());
                pages.setScaleX(zoomed ? 1f : ZOOM);
                pages.setScaleY(zoomed ? 1f : ZOOM);
                return true;
            }
        });
        scroller.setOnTouchListener((v, event) -> {
            boolean handled = config.enableDoubletap && doubleTap.onTouchEvent(event);
            // without swipe the column does not move under the finger
            return handled || (!config.enableSwipe && event.getActionMasked() == MotionEvent.ACTION_MOVE);
        });
    }
}
