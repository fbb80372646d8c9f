/*
 * Robolectric tests of the Opposite Words game, game id 4. start() launches the menu, waits for
 * the game data, and has LevelLauncher.openLevel start the level. It then builds
 * OppositeWordsGameActivity from the intent the menu recorded, draws the board once into a bitmap,
 * and idles. Tests tap cells with synthetic down/up events at each cell's centre and advance the
 * main looper in 50 ms steps so timers and delayed dialogs run. The results are read from the
 * activity's score, timer and dialogs, the view's cell lists and flags, and the SavedGame row in
 * AppDatabase. The activity and view fields are set by start(), so start() must come first.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertArrayEquals;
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
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import butterknife.internal.DebouncingOnClickListener;

import com.jalsario.words.database.AppDatabase;
import com.jalsario.words.dialog.DialogFailed;
import com.jalsario.words.game.OppositeWordsGameActivity;
import com.jalsario.words.game.view.OppositeWordsGameView;
import com.jalsario.words.model.oposite_words.OppositeGameCell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import app.wordgame.GameDataManager;
import app.wordgame.LevelLauncher;

/** Opposite Words (game 4), started from the menu the way a level tap starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OppositeWordsTest {

    /**
     * Built from the intent the menu started, so it gets the extras a level tap would give.
     */
    OppositeWordsGameActivity activity;
    /**
     * The activity's gameView, stored only once it has a width, so its cell rectangles exist.
     */
    OppositeWordsGameView view;

    @Before
    public void setUp() throws Exception {
        resetWithClicksOpen();
    }

    /** Starts the app anew with ButterKnife's click debounce open. */
    static void resetWithClicksOpen() throws Exception {
        // a click that ends a test leaves ButterKnife's shared click debounce shut for the next
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // setAccessible lets the reflection write the field even if it is not public. set with a
        // null target works because the field is static.
        debounce.setAccessible(true);
        debounce.set(null, true);
        StartApp.resetApp();
    }

    @After
    public void tearDown() {
        StartApp.closeDatabase();
    }

    /** Runs the main looper in steps of the timer's 50 ms tick, since idleFor runs a task once per call. */
    static void idle(long millis) {
        // For 1800 ms this makes 36 calls. A remainder under 50 ms still costs a full step, so
        // idle(1820) makes 37 calls, 1850 ms in all.
        for (long step = 0; step < millis; step += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Opens the level from the menu, lays the board out with one draw and waits for the cells. */
    void start(int pack, int level) throws Exception {
        Activity menu = StartApp.launch();
        StartApp.runUntil(() -> GameDataManager.getInstance().isLoaded());
        // Passes game 4, the pack and the level twice. The menu's shadow records the started
        // intent instead of opening the activity.
        LevelLauncher.openLevel(menu, 4, pack, level, level);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // setup() takes the activity through create, start, resume and visible, as a real start
        // would.
        activity = Robolectric.buildActivity(OppositeWordsGameActivity.class, intent).setup().get();
        // Waits for both the level and the measured width, because cell rectangles depend on the
        // view's size.
        StartApp.runUntil(() -> activity.level != null && activity.gameView.getWidth() > 0);
        view = activity.gameView;
        // The bitmap is the view's own size, so the drawing covers the whole board.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // Idles 1800 ms (36 ticks of 50 ms) before any test taps.
        idle(1800);
    }

    void tap(OppositeGameCell cell) {
        // Both events share the same downTime so they form one gesture, with the up 50 ms after
        // the down, at the centre of the cell's rectangle.
        long now = SystemClock.uptimeMillis();
        float x = cell.getRect().centerX();
        float y = cell.getRect().centerY();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Waits 1.5 s (30 ticks), then checks the dialog's type before the cast, so a wrong dialog
     * fails the assertion instead of throwing ClassCastException.
     */
    DialogFailed failedDialog() {
        idle(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogFailed);
        return (DialogFailed) dialog;
    }

    @Test
    public void tappingAnAssociatedCellScoresIt() throws Exception {
        start(0, 2);
        // Level 2 of the first pack has three associated cells. One tap scores 1 and makes the
        // tapped cell inactive.
        assertEquals(3, view.associatedCells.size());
        OppositeGameCell cell = view.associatedCells.get(0);
        tap(cell);
        assertEquals(1f, activity.score, 0f);
        assertFalse(cell.isActive());
    }

    @Test
    public void tappingEveryAssociatedCellWinsTheLevel() throws Exception {
        // the first level shows the tutorial hand over the cell to tap
        start(0, 1);
        // Waits another second so the tutorial hint is enabled before it is checked.
        idle(1000);
        assertTrue(view.hintEnabled);
        assertEquals(view.associatedCells.get(0), view.hintCell);
        for (OppositeGameCell cell : view.associatedCells) {
            tap(cell);
        }
        // Three correct taps reach the target of 3. The win dialog object then exists at once,
        // three stars are saved for game 4, pack 0, level 1, and play stops. The dialog itself
        // shows only after a further 1.5 s.
        assertEquals(3f, activity.score, 0f);
        assertEquals(3f, activity.targetScore, 0f);
        assertNotNull(activity.winDialog);
        assertEquals(3, AppDatabase.getInstance().savedGameDao().findSavedGame(4, 0, 1).getStars());
        assertFalse(view.canPlay);
        idle(1500);
        assertTrue(activity.winDialog.isShowing());
    }

    @Test
    public void tappingAnOppositeCellFailsTheLevel() throws Exception {
        start(0, 2);
        OppositeGameCell cell = view.oppositeCells.get(0);
        // Tapping an opposite cell scores nothing and stops play. It shows a "Wrong word" failure
        // and saves the level with zero stars.
        tap(cell);
        assertEquals(0f, activity.score, 0f);
        assertFalse(view.canPlay);
        assertEquals("Wrong word", failedDialog().subtitle.getText().toString());
        assertEquals(0, AppDatabase.getInstance().savedGameDao().findSavedGame(4, 0, 2).getStars());
    }

    @Test
    public void theTimerRunningOutFailsTheLevel() throws Exception {
        start(0, 2);
        // Idles as many milliseconds as the timer's max, so the progress reaches 0, the timer
        // stops and the "Time is up" failure follows.
        idle(activity.timer.getMax());
        assertEquals(0, activity.timer.getProgress());
        assertFalse(activity.timerRunning);
        assertEquals("Time is up", failedDialog().subtitle.getText().toString());
    }

    @Test
    public void theHintRemovesAboutHalfOfTheOppositeCellsForFiftyGems() throws Exception {
        start(0, 2);
        // Adds 150 gems so the user can afford the hint regardless of the starting balance.
        GameDataManager.getInstance().addGems(150);
        int gems = GameDataManager.getInstance().getUser().getGems();
        activity.findViewById(R.id.hintBtn).performClick();
        assertEquals(gems - 50, GameDataManager.getInstance().getUser().getGems());
        // The board has six cells, three of them opposite. The first hint removes two opposite
        // cells, leaving 1 opposite cell and 4 cells in all.
        assertEquals(1, view.oppositeCells.size());
        assertEquals(4, view.allCells.size());
        assertFalse(view.noCellsToRemove);

        // The one-second waits let queued main-looper work run between clicks, including the
        // reopening of ButterKnife's click debounce. The second hint removes the last opposite
        // cell; the third finds none, sets noCellsToRemove and leaves 3 cells.
        idle(1000);
        activity.findViewById(R.id.hintBtn).performClick();
        assertEquals(0, view.oppositeCells.size());
        idle(1000);
        activity.findViewById(R.id.hintBtn).performClick();
        assertTrue(view.noCellsToRemove);
        assertEquals(3, view.allCells.size());
    }

    @Test
    public void eachWordPairAddsThePacksTimeToTheTimer() throws Exception {
        // the second pack gives 550 per pair: four pairs on top of the base 5000
        start(1, 1);
        // 5000 + 2200 gives a maximum of 7200.
        assertEquals(5000 + 550 * 4, activity.timer.getMax());
    }

    @Test
    public void anItemWithASpaceMakesATwoLineCell() throws Exception {
        start(0, 4);
        OppositeGameCell twoLines = null;
        for (OppositeGameCell cell : view.allCells) {
            // If no cell holds "ICE CUBE", twoLines stays null and the next assertion throws.
            if (cell.getWord().equals("ICE CUBE")) {
                twoLines = cell;
            }
        }
        assertArrayEquals(new String[]{"ICE", "CUBE"}, twoLines.getWords());
        // it spans two bands of the board, a one-word cell one
        float band = view.getHeight() * 0.9f / 4;
        // For example, a board 800 px high gives a band of 800 × 0.9 / 4 = 180 px. The two-line
        // cell must be taller than that, and a one-word cell shorter.
        assertTrue(twoLines.getRect().height() > band);
        assertTrue(view.associatedCells.get(1).getRect().height() < band);
        // Four words are split into two lines of two words each, so a cell's text is not split
        // only at its first space.
        assertArrayEquals(new String[]{"A BB", "CCC DD"},
                new OppositeGameCell("A BB CCC DD", true, false, null, null).getWords());
    }

    @Test
    public void aResizeLaysTheSameCellsOutAgain() throws Exception {
        start(0, 2);
        tap(view.associatedCells.get(0));
        // Shrinks the view by 100 px and redraws, which lays the board out for the new size. The
        // goal stays 3, all six cells remain, and the tapped cell is still inactive.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom() - 100);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(3f, view.getGoal(), 0f);
        assertEquals(6, view.allCells.size());
        assertFalse(view.associatedCells.get(0).isActive());
    }

    @Test
    public void theBoardDrawsAgainAfterTheViewIsDetachedAndAttached() throws Exception {
        start(0, 2);
        // The test has no assertion: it passes when drawing after a detach and re-attach throws
        // nothing.
        StartApp.reattach(view);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aSecondTapOnACellScoresNothing() throws Exception {
        start(0, 2);
        OppositeGameCell cell = view.associatedCells.get(0);
        tap(cell);
        // A second tap on an already inactive cell adds no score and does not stop play.
        tap(cell);
        assertEquals(1f, activity.score, 0f);
        assertTrue(view.canPlay);
    }
}
