/*
 * Shows a vertical stack of up to five word cells, moving cells from pendingCells into placedCells
 * one at a time and sliding the stack up after a correct answer. addNextCell chains itself through
 * posted runnables, and canPlay stays false until the chain ends. onDraw sets up the slot geometry
 * on the first draw at each size, then draws every placed cell. Touches go to a gesture detector
 * built around KnowledgeSwipeListener. level and pendingCells must be assigned from outside before
 * anything is drawn.
 */
package com.jalsario.words.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GestureDetectorCompat;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.TimerBaseGameActivity;
import com.jalsario.words.model.knowledge_words.JsonKnowledgeLevel;
import com.jalsario.words.model.knowledge_words.KnowledgeCell;

import app.game.anim.view.KnowledgeCellLastAnimationListener;
import app.game.anim.view.KnowledgeCellVerticalAnimator;
import app.game.anim.view.KnowledgeCellVerticalSlideListener;
import app.game.anim.view.KnowledgeAddCellRunnable;
import app.game.anim.view.KnowledgeSwipeListener;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeWordsGameView extends View {

    /**
     * Sets up an orange fill paint and a white, centred, bold text paint; cornerOffset is the
     * slide padding dimension handed to the swipe listener.
     */
    public KnowledgeWordsGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#e99c76"));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.pt_sans_caption_bold);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.knowledge_game_text_size));
        this.placedCells = new ArrayList<KnowledgeCell>();

        float cornerOffset = getResources().getDimension(R.dimen.knowledge_slide_padding);
        gestureDetector = new GestureDetectorCompat(getContext(), new KnowledgeSwipeListener(this, cornerOffset));
    }

    // Drops the next pending cell into the first free slot; up to five cells are shown at once.
    public final void addNextCell() {
        // Returning here is what ends the chain: with five cells shown or nothing pending, play is
        // unlocked and no further drop is posted.
        if (placedCells.size() >= 5 || pendingCells.isEmpty()) {
            canPlay = true;
            return;
        }
        canPlay = false;
        KnowledgeCell cellToAdd = pendingCells.remove(0);
        // Each cell gets its own copy of slotRect, inset by 10% of the slot height on every side;
        // a slot 180 px tall gives 18 px.
        cellToAdd.setRect(new RectF(slotRect));
        cellToAdd.getRect().inset(slotRect.height() * 0.1f, slotRect.height() * 0.1f);
        // The end value is taken before the cell joins placedCells, so it is the index the cell
        // will have: with two cells placed and slotHeight 180, the cell travels from viewHeight to
        // 360.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(viewHeight, placedCells.size() * slotHeight);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new KnowledgeCellVerticalAnimator(cellToAdd));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The cell joins placedCells only when its animation starts, so onDraw draws it
                // and the size checks count it only from then on.
                placedCells.add(cellToAdd);
            }
        });
        valueAnimator.start();
        // While slots remain and cells are pending, the next step is posted 200 ms later; after
        // the last one it comes once this cell has landed, and unlocks play.
        if (placedCells.size() < 5 && !pendingCells.isEmpty()) {
            postDelayed(new KnowledgeAddCellRunnable(this), 200);
        } else {
            postDelayed(new KnowledgeAddCellRunnable(this), 500);
        }
    }

    // Slides the placed cells up into consecutive slots; reports the end of the level when no cells remain.
    public static void onCorrectAnswer(KnowledgeWordsGameView gameView) {
        // With both lists empty there is nothing left to slide, so the level is reported complete;
        // with a null timerListener this is a silent return.
        if (gameView.placedCells.size() == 0 && gameView.pendingCells.size() == 0) {
            if (gameView.timerListener != null) {
                gameView.timerListener.onLevelComplete();
            }
            return;
        }
        for (KnowledgeCell cell : gameView.placedCells) {
            int cellPosition = gameView.placedCells.indexOf(cell);
            float startY = cell.getRect().top;
            // Each cell lands at its list index plus a margin of 5% of the slot height: index 1
            // with a 180 px slot lands at 189.
            float endY = cellPosition * gameView.slotRect.height() + gameView.slotRect.height() * 0.05f;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(startY, endY);
            valueAnimator.setDuration(150);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addUpdateListener(new KnowledgeCellVerticalSlideListener(cell));
            valueAnimator.addListener(new KnowledgeCellLastAnimationListener(gameView, cellPosition));
            valueAnimator.start();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (level == null || pendingCells == null) {
            return;
        }
        // Layout is rebuilt only on a size change. A rebuild puts the cells already shown back at
        // the front of pendingCells, and they drop in again.
        if ((viewWidth != getWidth()) || (viewHeight != getHeight())) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            boardRect = new RectF(
                    0,
                    0,
                    viewWidth,
                    viewHeight);
            // Five slots of 90% of a fifth of the height fill 90% of the view, so a view 1000 px
            // tall gives 180 px slots; slotRect is 75% of the width, centred, at the top.
            slotHeight = boardRect.height() / 5f * 0.9f;
            slotWidth = boardRect.width() * 0.75f;
            slotRect = new RectF(
                    viewWidth / 2f - slotWidth / 2f,
                    0,
                    viewWidth / 2f + slotWidth / 2f,
                    slotHeight);
            if (pendingCells != null) {
                pendingCells.addAll(0, placedCells);
                placedCells = new ArrayList<KnowledgeCell>();
                // A fresh drop chain starts from slot 0 for the requeued cells.
                addNextCell();
            }
        }
        for (KnowledgeCell cell : placedCells) {
            cell.draw(canvas, fillPaint, textPaint);
        }
        // A redraw is requested after every draw, so while a level and pendingCells are set the
        // view keeps repainting every frame.
        postInvalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the finger lifts while play is allowed, a dragged cell's rect is moved across by
        // dragOffset and the drag state is cleared; every event still goes to the gesture
        // detector.
        if(event.getAction() == MotionEvent.ACTION_UP && canPlay) {
            if (selectedCell != null) {
                selectedCell.getRect().offset(dragOffset, 0);
                selectedCell = null;
                dragOffset = 0f;
            }
        }
        return gestureDetector.onTouchEvent(event);
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public int viewHeight;
    public int viewWidth;
    public RectF boardRect;
    public float slotHeight;
    public float slotWidth;
    public RectF slotRect;
    public Paint fillPaint;
    public Paint textPaint;
    public GameEventListener gameListener;
    public JsonKnowledgeLevel level;
    /**
     * Cells on screen, top to bottom in slot order; addNextCell adds to it only while it holds
     * fewer than five.
     */
    public List<KnowledgeCell> placedCells;
    /**
     * Cells still to drop, taken from the front; it must be assigned before onDraw draws anything.
     */
    public List<KnowledgeCell> pendingCells;
    public GestureDetectorCompat gestureDetector;
    public float dragOffset;
    public KnowledgeCell selectedCell;
    /**
     * False while a drop chain runs; the lift handling in onTouchEvent acts only while it is true.
     */
    public boolean canPlay;
    public TimerBaseGameActivity.TimerListener timerListener;

    public interface GameEventListener {

    }
}
