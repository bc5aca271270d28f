// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart 2.x, not served by
// Maven Central): a View that draws the slices of the PieData it is given, with the optional hole,
// translucent ring, center text, slice values and description, and highlights a slice on tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Locale;

/**
 * Draws a single data set as a pie: slices sweep clockwise from the rotation angle in proportion
 * to each value's magnitude, then come the hole and its translucent ring, the value texts, the
 * centre text and the description. A tap inside the pie toggles a highlight that pushes the tapped
 * slice outward. Unlike MPAndroidChart, where PieChart is a ViewGroup through its Chart base
 * class, this stub is a plain View.
 */
public class PieChart extends View {

    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint descriptionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private Highlight[] highlighted;
    private boolean usePercentValues;
    private String description = "Description";
    private float extraLeft, extraTop, extraRight, extraBottom;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean touchEnabled = true;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
        descriptionPaint.setColor(Color.BLACK);
        descriptionPaint.setTextSize(dp(9f));
        descriptionPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    /** Extra space (dp) around the pie. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = dp(left);
        extraTop = dp(top);
        extraRight = dp(right);
        extraBottom = dp(bottom);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextPaint.setTypeface(typeface);
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /** In percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /** In percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Only stored, and nothing reads it. In the library this switch lets the user turn the pie by
     * dragging, but this chart never rotates by touch.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /**
     * This legend is never drawn here, even when it is enabled, while the library draws it when
     * enabled.
     */
    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** null (or an empty array) clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean isHighlighted(int xIndex) {
        if (highlighted != null) {
            for (Highlight h : highlighted) {
                if (h != null && h.getXIndex() == xIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    private float radius(PieDataSet set) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - extraLeft - extraRight;
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - extraTop - extraBottom;
        float shift = set == null ? 0f : dp(set.getSelectionShift());
        return Math.max(0f, Math.min(width, height) / 2f - shift);
    }

    private float centerX() {
        return getPaddingLeft() + extraLeft + (getWidth() - getPaddingLeft() - getPaddingRight() - extraLeft - extraRight) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + extraTop + (getHeight() - getPaddingTop() - getPaddingBottom() - extraTop - extraBottom) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data == null ? null : data.getDataSet();
        float r = radius(set);
        float cx = centerX();
        float cy = centerY();
        if (set == null || r <= 0f) {
            return;
        }
        float sum = set.getYValueSum();
        if (sum > 0f) {
            // slice space is given in dp at the rim: turned into degrees at this radius
            float spaceDegrees = (float) Math.toDegrees(dp(set.getSliceSpace()) / r);
            float angle = rotationAngle;
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry entry = set.getEntries().get(i);
                float sweep = Math.abs(entry.getVal()) / sum * 360f;
                if (sweep > 0f) {
                    float shift = isHighlighted(entry.getXIndex()) ? dp(set.getSelectionShift()) : 0f;
                    double middle = Math.toRadians(angle + sweep / 2f);
                    float dx = (float) Math.cos(middle) * shift;
                    float dy = (float) Math.sin(middle) * shift;
                    oval.set(cx - r + dx, cy - r + dy, cx + r + dx, cy + r + dy);
                    slicePaint.setColor(set.getColor(i));
                    float space = sweep > spaceDegrees ? spaceDegrees : 0f;
                    canvas.drawArc(oval, angle + space / 2f, sweep - space, true, slicePaint);
                }
                angle += sweep;
            }
        }
        if (drawHole) {
            holePaint.setColor(transparentCircleColor);
            holePaint.setAlpha(100);
            canvas.drawCircle(cx, cy, r * transparentCircleRadiusPercent / 100f, holePaint);
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadiusPercent / 100f, holePaint);
        }
        if (set.isDrawValuesEnabled() && sum > 0f) {
            drawValues(canvas, set, sum, r, cx, cy);
        }
        if (drawCenterText && centerText.length() > 0) {
            // inside the square that fits in the hole (or in the pie without one)
            float inner = (drawHole ? r * holeRadiusPercent / 100f : r) * 1.41f;
            int width = Math.max(1, (int) inner);
            StaticLayout layout = new StaticLayout(centerText, centerTextPaint, width,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        if (description.length() > 0) {
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(10f),
                    getHeight() - getPaddingBottom() - dp(10f), descriptionPaint);
        }
    }

    private void drawValues(Canvas canvas, PieDataSet set, float sum, float r, float cx, float cy) {
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTextSize(dp(data.getValueTextSize()));
        // values sit in the middle of the ring that stays visible around the hole
        float inner = drawHole ? r * holeRadiusPercent / 100f : 0f;
        float at = drawHole ? (r + inner) / 2f : r * 0.6f;
        float angle = rotationAngle;
        for (Entry entry : set.getEntries()) {
            float sweep = Math.abs(entry.getVal()) / sum * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float value = usePercentValues ? Math.abs(entry.getVal()) / sum * 100f : entry.getVal();
            String text = String.format(Locale.getDefault(), usePercentValues ? "%.1f %%" : "%.1f", value);
            canvas.drawText(text, cx + (float) Math.cos(middle) * at,
                    cy + (float) Math.sin(middle) * at - (valuePaint.ascent() + valuePaint.descent()) / 2f, valuePaint);
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            PieDataSet set = data.getDataSet();
            float dx = event.getX() - centerX();
            float dy = event.getY() - centerY();
            float r = radius(set);
            float sum = set.getYValueSum();
            if (Math.hypot(dx, dy) > r || sum <= 0f) {
                highlightValues(null);
                return true;
            }
            float touchAngle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle + 720f) % 360f;
            float angle = 0f;
            for (Entry entry : set.getEntries()) {
                angle += Math.abs(entry.getVal()) / sum * 360f;
                if (touchAngle < angle) {
                    highlightValues(isHighlighted(entry.getXIndex()) ? null
                            : new Highlight[]{new Highlight(entry.getXIndex())});
                    break;
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
