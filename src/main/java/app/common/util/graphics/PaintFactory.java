/*
 * Builds Paint copies with a chosen style and extra flags, and computes a linear step between two
 * values; both methods are static and keep no state.
 */
package app.common.util.graphics;

import android.graphics.Paint;

/**
 * Paint copies and linear interpolation for the game views.
 */
public final class PaintFactory {

    private PaintFactory() {
    }

    /**
     * A copy of base with the given style and flags added.
     */
    public static Paint createPaint(Paint base, Paint.Style style, int flags) {
        // A null base starts from a default Paint, so the caller's base object is never changed by
        // this method.
        Paint paint = base == null ? new Paint() : new Paint(base);
        paint.setStyle(style);
        // Flags are ORed in, so flags already on the copy stay set and only new bits are added.
        paint.setFlags(paint.getFlags() | flags);
        return paint;
    }

    /**
     * Moves from offset by fraction of the way from from to to: offset + (to - from) * fraction.
     */
    public static float interpolate(float to, float from, float fraction, float offset) {
        // With to 10, from 4, fraction 0.5 and offset 1 the result is 1 + 6 * 0.5 = 4.
        return offset + (to - from) * fraction;
    }
}
