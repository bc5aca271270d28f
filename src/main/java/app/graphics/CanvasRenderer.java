/*
 * Draws onto a Canvas around a center point, at an integer angle.
 */
package app.graphics;

import android.graphics.Canvas;

public interface CanvasRenderer {
    void draw(Canvas canvas, float centerX, float centerY, int angle);
}
