/*
 * Draws a vertical strip of section labels at the right edge of the view and scrolls an attached
 * ListView to the section the user touches. setListView must be called first: it copies the
 * adapter's sections, adds one empty entry and asks for a redraw. dispatchDraw computes indexX and
 * sectionHeight from the current size, and touch handling reuses both fields, so touches map
 * correctly only after a draw. The adapter must implement SectionIndexer and return a String[]
 * from getSections for the casts to succeed.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import app.resources.ColorRes;

/**
 * Index letter choser for a list view.
 */
public class CustomViewIndexer extends View {
    /**
     * Adapter sections plus one trailing empty entry; the empty entry is drawn but can never be
     * selected.
     */
    private String[] sections;
    private float indexX;
    private int sectionHeight;
    private ListView listView;
    private final Context context;

    public CustomViewIndexer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Touches left of the strip are ignored. Example: 1000 px of height and 5 entries give rows of
     * 200 px, so y = 450 picks floor(2.25) = 2, while y = 850 gives 4, which is the empty entry
     * and is skipped.
     */
    private boolean selectSectionAt(final float x, final float y) {
        if (x >= indexX) {
            final int sectionIndex = (int) Math.floor(y / sectionHeight);
            if (sectionIndex >= 0 && sectionIndex < sections.length - 1) {
                listView.setSelection(((SectionIndexer) listView.getAdapter()).getPositionForSection(sectionIndex));
            }
        }
        // Returns true whether or not a section was chosen, so the view receives the rest of the
        // gesture and dragging keeps selecting.
        return true;
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);

        if (sections != null) {
            // The strip is 20 dp wide; at density 2 that is 40 px, and the text size below becomes
            // 20 px.
            float indexBarWidth = getDensity(context) * 20;
            indexX = getWidth() - getPaddingRight() - indexBarWidth;

            Paint p = new Paint();
            p.setColor(Color.WHITE);
            canvas.drawRect(indexX, getPaddingTop(), indexX + indexBarWidth, (float) getHeight() - getPaddingBottom(), p);
            // Integer division, so any leftover pixels stay unused below the last row.
            sectionHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / sections.length;
            p.setColor(ContextCompat.getColor(context, ColorRes.INDEX_TEXT));
            p.setTextSize(indexBarWidth / 2);
            for (int i = 0; i < sections.length; i++) {
                String text = sections[i].toUpperCase(Locale.getDefault());
                // Baselines are measured from the view's top edge rather than from the top
                // padding.
                canvas.drawText(text, indexX + p.getTextSize() / 2, sectionHeight * (i + 1), p);
            }
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        // Rows are drawn from the view's top edge (see dispatchDraw), so every action uses the raw
        // y.
        final boolean selected = selectSectionAt(x, y);
        return selected;
    }

    public void setListView(final ListView listView) {
        this.listView = listView;
        final String[] sectionsArr = (String[]) ((SectionIndexer) listView.getAdapter()).getSections();
        // One extra slot is reserved for the empty entry, which goes at the end.
        sections = new String[sectionsArr.length + 1];
        for (int i = 0; i < (sectionsArr.length + 1); i++) {
            if (i == sectionsArr.length) {
                sections[sectionsArr.length] = "";
            } else {
                sections[i] = sectionsArr[i];
            }
        }
        invalidate();
    }

    private static float getDensity(final Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
