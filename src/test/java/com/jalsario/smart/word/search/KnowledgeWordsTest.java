/*
 * Robolectric tests for Knowledge Words, opened through LevelLauncher with game id 5 so the game
 * activity receives the intent a level tap produces. start() builds the activity from that intent,
 * waits for the level and a laid-out view, draws once into an offscreen bitmap under native
 * graphics, then idles while the words fall into their slots. Tests then send synthetic horizontal
 * drags to the view and read activity and view fields: score, placed and pending cells, side
 * progress bars, the timer, the win and failed dialogs, and stars saved in the database. Reset and
 * idle come from OppositeWordsTest.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;


import com.jalsario.words.database.AppDatabase;
import com.jalsario.words.dialog.DialogFailed;
import com.jalsario.words.game.KnowledgeWordsGameActivity;
import com.jalsario.words.game.view.KnowledgeWordsGameView;
import com.jalsario.words.model.knowledge_words.KnowledgeCell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wordgame.GameDataManager;
import app.wordgame.LevelLauncher;

/** Knowledge Words (game 5), started from the menu the way a level tap starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnowledgeWordsTest {

    /**
     * Both fields are set only by start().
     */
    KnowledgeWordsGameActivity activity;
    KnowledgeWordsGameView view;

    @Before
    public void setUp() throws Exception {
        OppositeWordsTest.resetWithClicksOpen();
    }

    @After
    public void tearDown() {
        StartApp.closeDatabase();
    }

    /** Opens the level from the menu, lays the column out with one draw and lets the words drop. */
    void start(int pack, int level) throws Exception {
        Activity menu = StartApp.launch();
        StartApp.runUntil(() -> GameDataManager.getInstance().isLoaded());
        // The level is passed as both the level number and the visible level number.
        LevelLauncher.openLevel(menu, 5, pack, level, level);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        activity = Robolectric.buildActivity(KnowledgeWordsGameActivity.class, intent).setup().get();
        // Bitmap.createBitmap rejects a zero width or height, so the draw below must wait until
        // the view has been measured.
        StartApp.runUntil(() -> activity.currentLevel != null && activity.gameView.getWidth() > 0);
        view = activity.gameView;
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // 1500 ms lets the falling words reach their slots before any assertion.
        OppositeWordsTest.idle(1500);
    }

    /** Drags the cell sideways by dx (negative: to the left) and lets the animations end. */
    void swipe(KnowledgeCell cell, float dx) {
        // All four events share one down time and keep y fixed, so the gesture is purely
        // horizontal: down at the centre, halfway, full distance, then up, 20 ms apart.
        long now = SystemClock.uptimeMillis();
        float x = cell.getRect().centerX();
        float y = cell.getRect().centerY();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        // 1000 ms lets the release animation finish, whether the cell flies off or returns.
        OppositeWordsTest.idle(1000);
    }

    void swipeToSide(KnowledgeCell cell, boolean itsOwn) {
        // A cell's own side is its direction: a DIRECTION_LEFT cell with itsOwn true gives false
        // == true, which is false, so dx is -200; itsOwn false flips the sign.
        swipe(cell, (cell.getDirection() == KnowledgeCell.DIRECTION_RIGHT) == itsOwn ? 200 : -200);
    }

    DialogFailed failedDialog() {
        // The failed dialog appears after a delay, hence the idle before reading the latest
        // dialog.
        OppositeWordsTest.idle(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogFailed);
        return (DialogFailed) dialog;
    }

    @Test
    public void eachWordDropsIntoItsSlotAndASwipeToItsSideCountsIt() throws Exception {
        start(0, 1);
        // Pack 0 level 1 holds six words: five fill the slots and one waits, matching the target
        // score of 6 checked later.
        assertEquals(5, view.placedCells.size());
        assertEquals(1, view.pendingCells.size());
        for (int i = 0; i < 5; i++) {
            // Slot i starts at i * slotHeight, within one pixel.
            assertEquals(i * view.slotHeight, view.placedCells.get(i).getRect().top, 1f);
        }
        KnowledgeCell cell = view.placedCells.get(0);
        swipeToSide(cell, true);
        assertEquals(1f, activity.score, 0f);
        assertFalse(view.placedCells.contains(cell));
        int progress = cell.getDirection() == KnowledgeCell.DIRECTION_LEFT
                ? activity.leftTaskProgress.getProgress() : activity.rightTaskProgress.getProgress();
        assertEquals(1, progress);
        // the words below move up and the last word drops into the free slot
        assertEquals(5, view.placedCells.size());
        assertEquals(0, view.pendingCells.size());
        assertEquals(view.slotHeight * 0.05f, view.placedCells.get(0).getRect().top, 1f);
        assertTrue(view.canPlay);
    }

    @Test
    public void placingEveryWordWinsTheLevel() throws Exception {
        start(0, 1);
        // Always swipes the top cell; the loop ends once all six words are counted and none are
        // left placed.
        while (!view.placedCells.isEmpty()) {
            swipeToSide(view.placedCells.get(0), true);
        }
        assertEquals(6f, activity.score, 0f);
        assertEquals(6f, activity.targetScore, 0f);
        assertNotNull(activity.winDialog);
        // Three stars are saved right away, while the win dialog only shows after a further idle.
        assertEquals(3, AppDatabase.getInstance().savedGameDao().findSavedGame(5, 0, 1).getStars());
        OppositeWordsTest.idle(1500);
        assertTrue(activity.winDialog.isShowing());
    }

    @Test
    public void aWordSwipedToTheWrongSideFailsTheLevel() throws Exception {
        start(0, 1);
        // A wrong side scores nothing, stops play, shows "Wrong word" and saves the level with 0
        // stars.
        swipeToSide(view.placedCells.get(0), false);
        assertEquals(0f, activity.score, 0f);
        assertFalse(view.canPlay);
        assertEquals("Wrong word", failedDialog().subtitle.getText().toString());
        assertEquals(0, AppDatabase.getInstance().savedGameDao().findSavedGame(5, 0, 1).getStars());
    }

    @Test
    public void theTimerRunningOutFailsTheLevel() throws Exception {
        start(0, 1);
        // Idling for as many milliseconds as the timer's maximum drains it to 0.
        OppositeWordsTest.idle(activity.timer.getMax());
        assertEquals(0, activity.timer.getProgress());
        assertEquals("Time is up", failedDialog().subtitle.getText().toString());
    }

    @Test
    public void theHintPausesTheTimerForFourSecondsForFiftyGems() throws Exception {
        start(0, 1);
        // 100 extra gems make the 50-gem hint affordable whatever the starting balance.
        GameDataManager.getInstance().addGems(100);
        int gems = GameDataManager.getInstance().getUser().getGems();
        activity.findViewById(R.id.hintBtn).performClick();
        assertEquals(gems - 50, GameDataManager.getInstance().getUser().getGems());
        int timeLeft = activity.timeLeft;
        OppositeWordsTest.idle(1000);
        // timeLeft unchanged after a second shows the hint holds the timer.
        assertEquals(timeLeft, activity.timeLeft);

        // while the timer holds, another hint is refused and costs nothing
        activity.findViewById(R.id.hintBtn).performClick();
        assertEquals(gems - 50, GameDataManager.getInstance().getUser().getGems());
        assertEquals(activity.getString(R.string.hint_already_used), ShadowToast.getTextOfLatestToast());

        // 1000 + 3100 ms puts the clock just past four seconds after the hint, so the timer runs
        // again, the hint is available and timeLeft has dropped.
        OppositeWordsTest.idle(3100);
        assertFalse(activity.paused);
        assertTrue(activity.hintAvailable);
        assertTrue(activity.timeLeft < timeLeft);
    }

    @Test
    public void theSeparatorSplitsTheWordsIntoTheTwoSides() throws Exception {
        start(0, 1);
        assertEquals(Arrays.asList("APPLE", "PEAR", "PLUM"), activity.currentLevel.getLeftWords());
        assertEquals(Arrays.asList("CARROT", "ONION", "PEA"), activity.currentLevel.getRightWords());
        assertEquals("Fruits", activity.leftTaskText.getText().toString());
        // Three words per side set each side's progress maximum to 3.
        assertEquals(3, activity.rightTaskProgress.getMax());
        List<KnowledgeCell> cells = new ArrayList<>(view.placedCells);
        cells.addAll(view.pendingCells);
        for (KnowledgeCell cell : cells) {
            int side = activity.currentLevel.getLeftWords().contains(cell.getWord())
                    ? KnowledgeCell.DIRECTION_LEFT : KnowledgeCell.DIRECTION_RIGHT;
            // The word is the failure message, so a mismatch names the misplaced word.
            assertEquals(cell.getWord(), side, cell.getDirection());
        }
    }

    @Test
    public void eachWordAddsThePacksTimeToTheTimer() throws Exception {
        // the second pack gives 550 per word: eight words on top of the base 5000
        start(1, 1);
        // 550 * 8 is 4400, so the maximum is 9400.
        assertEquals(5000 + 550 * 8, activity.timer.getMax());
    }

    @Test
    public void aSwipeShorterThanTheThresholdPutsTheWordBack() throws Exception {
        start(0, 1);
        // A leftward drag of 0.75 of this dimension stays under it, so the cell returns to its
        // left edge within 0.01 px, stays placed, scores nothing and play goes on.
        float threshold = activity.getResources().getDimension(R.dimen.knowledge_slide_padding);
        KnowledgeCell cell = view.placedCells.get(0);
        RectF before = new RectF(cell.getRect());
        swipe(cell, -threshold * 0.75f);
        assertEquals(before.left, cell.getRect().left, 0.01f);
        assertTrue(view.placedCells.contains(cell));
        assertEquals(0f, activity.score, 0f);
        assertTrue(view.canPlay);
    }
}
