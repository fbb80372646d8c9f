/*
 * Draws a progress summary: a central pie whose slices are each game's share of total progress,
 * topped with a white hub, dividers and ring, and two columns of coloured dots that list the games
 * with their percentages. setGames must run first: it computes the total and slice angles, sorts
 * the games and lays them out into the left and right columns that onDraw walks row by row. Circle
 * geometry is cached and recomputed only when the view size changes.
 */
package com.jalsario.words.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.GameListItem;

import app.ui.progress.GameNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProgressView extends View {

    /**
     * Size that the cached geometry was computed for; 0 forces a computation on the first draw
     * with a real size.
     */
    public int lastWidth;
    public int lastHeight;
    public float centerX;
    public float centerY;
    public float radius;
    /**
     * Sum of the positive progress values, the denominator for both slice angles and label
     * percentages.
     */
    public float totalProgress;

    public RectF arcBounds = new RectF();
    public Paint paint = new Paint();
    /**
     * Insertion-ordered, so slices are drawn in the input order of the games that have progress.
     */
    public Map<GameListItem, Float> gameProgress = new LinkedHashMap<>();
    /**
     * Ten rows each after setGames, with null entries as blank rows.
     */
    public List<GameListItem> leftItems = new ArrayList<>();
    public List<GameListItem> rightItems = new ArrayList<>();

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.pt_sans_caption_bold));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Uses the system display density, not this view's resources.
     */
    public static float dpToPx(float dp) {
        return (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        if (lastWidth != getWidth() || lastHeight != getHeight()) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            centerX = lastWidth * 0.5f;
            centerY = lastHeight * 0.5f;

            // Fits the circle in the middle half of the width and the full height: 1000 x 400
            // gives centre (500, 200) and radius min(250, 200) = 200.
            radius = Math.min(centerX * 0.5f, centerY);
            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }

        paint.setStyle(Paint.Style.FILL);
        float currentAngle = 0;
        // Slices start at angle 0 (three o'clock) and advance clockwise, each sweeping its share
        // of 360 degrees, so together they close the circle.
        for (GameListItem gameListItem : gameProgress.keySet()) {
            paint.setColor(gameListItem.getGame().getColor());
            float angle = gameProgress.get(gameListItem);

            canvas.drawArc(arcBounds, currentAngle, angle, true, paint);

            currentAngle += angle;
        }

        //Draw thin white lines
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(dpToPx(1));

        currentAngle = 0;
        // Puts a divider at each slice's start angle, using the same running sum as the slices.
        for (GameListItem gameListItem : gameProgress.keySet()) {
            float endX = centerX + radius * (float) Math.cos(Math.toRadians(currentAngle));
            float endY = centerY + radius * (float) Math.sin(Math.toRadians(currentAngle));
            canvas.drawLine(centerX, centerY, endX, endY, paint);

            float angle = gameProgress.get(gameListItem);
            currentAngle += angle;
        }

        //Draw white circle in the middle
        paint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, radius * 0.2f, paint);

        paint.setColor(Color.parseColor("#c45b82"));
        paint.setTextSize(radius * 0.3f);
        canvas.drawText("%", centerX, centerY + radius * 0.1f, paint);

        //Draw white ring around
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(4));
        canvas.drawCircle(centerX, centerY, radius, paint);

        // Draw text
        float rowHeight = ((float) getHeight()) / (Math.max(leftItems.size(), rightItems.size()));
        float circleRadius = rowHeight * 0.45f;

        paint.setStyle(Paint.Style.FILL);
        float border = dpToPx(5);
        // The dot centre sits one border plus one dot radius in from the edge; text starts 4 dp
        // past the dot's far side, with its baseline 15% of a row below the centre.
        float x =  circleRadius + border;
        float y = rowHeight * 0.5f;
        float textBorder = dpToPx(4) + 2* circleRadius + border;
        float textY = y + rowHeight * 0.15f;

        for (GameListItem gameListItem : leftItems) {
            // A null placeholder draws nothing but still advances one row.
            if (gameListItem != null) {
                paint.setColor(gameListItem.getGame().getColor());
                canvas.drawCircle(x, y, circleRadius, paint);

                paint.setColor(Color.WHITE);
                paint.setTextSize(rowHeight * 0.4f);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(getResources().getString(gameListItem.getGame().getName()).toUpperCase(), textBorder, textY, paint);

                paint.setTextSize(rowHeight * 0.3f);
                paint.setTextAlign(Paint.Align.CENTER);
                if (gameListItem.getGame().getCurrentProgress() != null) {
                    // Percentage is the game's share of the total, e.g. 30 of 120 gives 25%,
                    // matching its 90-degree slice; a zero total gives 0%.
                    float percent = totalProgress == 0
                            ? 0
                            : gameListItem.getGame().getCurrentProgress().first / totalProgress * 100;
                    canvas.drawText(String.format(Locale.US, "%.0f%%", percent), x, y + rowHeight * 0.1f, paint);
                } else {
                    canvas.drawText("0%", x, y + rowHeight * 0.1f, paint);
                }
            }
            y += rowHeight;
            textY += rowHeight;
        }

        // The right column restarts at the top and mirrors the left about the view's width.
        y = rowHeight * 0.5f;
        textBorder = dpToPx(4) + 2* circleRadius + border;
        textY = y + rowHeight * 0.15f;

        for (GameListItem gameListItem : rightItems) {
            if (gameListItem != null) {
                paint.setColor(gameListItem.getGame().getColor());
                canvas.drawCircle(getWidth() - x, y, circleRadius, paint);

                paint.setColor(Color.WHITE);
                paint.setTextSize(rowHeight * 0.4f);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(getResources().getString(gameListItem.getGame().getName()).toUpperCase(),
                        getWidth() - textBorder, textY, paint);

                paint.setTextSize(rowHeight * 0.3f);
                paint.setTextAlign(Paint.Align.CENTER);
                if (gameListItem.getGame().getCurrentProgress() != null) {
                    float percent = totalProgress == 0
                            ? 0
                            : gameListItem.getGame().getCurrentProgress().first / totalProgress * 100;
                    canvas.drawText(String.format(Locale.US, "%.0f%%", percent), getWidth() - x, y + rowHeight * 0.1f, paint);
                } else {
                    canvas.drawText("0%", getWidth() - x, y + rowHeight * 0.1f, paint);
                }
            }
            y += rowHeight;
            textY += rowHeight;
        }
    }

    /**
     * Needs at least eight items whose game is non-null, since fixed indices 0 to 7 are read; any
     * later items enter the pie but get no label row.
     */
    public void setGames(List<GameListItem> games) {
        gameProgress.clear();
        totalProgress = 0;
        List<GameListItem> allItems = new ArrayList<>();
        List<GameListItem> progressItems = new ArrayList<>();

        for (GameListItem gameListItem : games) {
            if (gameListItem.getGame() == null) {
                continue;
            }
            allItems.add(gameListItem);

            // Games with no or zero progress get no slice but still get a label.
            if (gameListItem.getGame().getCurrentProgress() != null && gameListItem.getGame().getCurrentProgress().first > 0) {
                totalProgress += gameListItem.getGame().getCurrentProgress().first;
                progressItems.add(gameListItem);
            }
        }

        for (GameListItem gameListItem : progressItems) {
            // Share of the full circle, e.g. 30 of a 120 total gives 90 degrees.
            float angle = gameListItem.getGame().getCurrentProgress().first / totalProgress * 360;
            gameProgress.put(gameListItem, angle);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(100);

        // The fixed index picks below depend on this sorted order.
        Collections.sort(allItems, new GameNameComparator(this));

        List<GameListItem> leftTop = new ArrayList<>();
        List<GameListItem> rightTop = new ArrayList<>();
        List<GameListItem> leftBottom = new ArrayList<>();
        List<GameListItem> rightBottom = new ArrayList<>();

        // Each quarter holds two sorted items followed by three blank rows.
        leftTop.add(allItems.get(0));
        leftTop.add(allItems.get(4));
        leftTop.add(null);
        leftTop.add(null);
        leftTop.add(null);

        rightTop.add(allItems.get(1));
        rightTop.add(allItems.get(5));
        rightTop.add(null);
        rightTop.add(null);
        rightTop.add(null);

        leftBottom.add(allItems.get(2));
        leftBottom.add(allItems.get(6));
        leftBottom.add(null);
        leftBottom.add(null);
        leftBottom.add(null);

        rightBottom.add(allItems.get(3));
        rightBottom.add(allItems.get(7));
        rightBottom.add(null);
        rightBottom.add(null);
        rightBottom.add(null);

        leftItems = leftTop;
        // Bottom quarters are reversed and appended, so the left column reads items 0, 4, six
        // blanks, 6, 2, which puts items 2 and 3 in the last row and 6 and 7 in the row above.
        Collections.reverse(leftBottom);
        leftItems.addAll(leftBottom);

        rightItems = rightTop;
        Collections.reverse(rightBottom);
        rightItems.addAll(rightBottom);
    }
}
