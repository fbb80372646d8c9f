/*
 * Drives one Cookie Words level through its real screens under Robolectric. setUp starts the game
 * from the menu's own intent. The helpers then feed synthetic touches to the game view and read
 * its board back: wheel finds a free letter cell, touch and join send down, move and up events at
 * cell centres, settle runs the main looper past the animations, and board flattens the grid into
 * a string the tests compare whole. Each test starts from a fresh app and a freshly built
 * activity, so words found in one test never reach another.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jalsario.words.database.AppDatabase;
import com.jalsario.words.game.CookieWordsGameActivity;
import com.jalsario.words.game.view.CookieWordsGameView;
import com.jalsario.words.model.cookie_words.CookieWordGameCell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.promo.WordDictionary;
import app.wordgame.GameDataManager;
import app.wordgame.LevelLauncher;

/**
 * Cookie Words (game 6), started from the menu the way a level tap starts it. Pack 0, level 1 is a
 * 3x3 board: CAT across the top row and ACT down the middle column, sharing the A.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CookieWordsTest {

    CookieWordsGameActivity game;
    CookieWordsGameView view;

    @Before
    public void setUp() throws Exception {
        StartApp.resetApp();
        Activity menu = StartApp.launch();
        StartApp.runUntil(() -> GameDataManager.getInstance().isLoaded());
        // Game 6, pack 0, level 1, as the class comment names them. Robolectric records the start
        // instead of performing it, so the next line takes the intent from the menu's shadow.
        LevelLauncher.openLevel(menu, 6, 0, 1, 1);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        game = Robolectric.buildActivity(CookieWordsGameActivity.class, intent).setup().get();
        // Touches aim at cell rects, so the view must have its level and a height before any test
        // runs. The dictionary text must also be loaded before a word is joined.
        StartApp.runUntil(() -> game.gameView != null && game.gameView.level != null
                && game.gameView.getHeight() > 0 && WordDictionary.dictionaryText != null);
        view = game.gameView;
        // One draw into an offscreen bitmap of the view's own size, done before any test reads a
        // cell's rect or touches the wheel.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @After
    public void tearDown() {
        StartApp.closeDatabase();
    }

    /** Lets the flights (400 ms) and the completion check after them (500 ms) run, frame by frame. */
    static void settle() {
        // 30 steps of 20 ms advance 600 ms in all, which passes both the 400 ms flight and the 500
        // ms check. Each step runs whatever has fallen due by then.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Returns the first wheel cell with this letter that is still STATE_EMPTY. If none is left,
     * the test fails with an AssertionError instead of getting null.
     */
    CookieWordGameCell wheel(char letter) {
        for (CookieWordGameCell cell : view.wheelCells) {
            if (cell.getLetter().equals(String.valueOf(letter)) && cell.getState() == CookieWordGameCell.STATE_EMPTY) {
                return cell;
            }
        }
        throw new AssertionError("no free wheel letter " + letter);
    }

    boolean touch(int action, float x, float y) {
        // Down time and event time are the same instant and meta state is 0. The coordinates are
        // in the view's own space because the event goes straight to dispatchTouchEvent.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        // The returned flag says whether the view took the event; the wheel test relies on it for
        // a down that misses every letter.
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    boolean touch(int action, CookieWordGameCell cell) {
        return touch(action, cell.getRect().centerX(), cell.getRect().centerY());
    }

    /** Drags over the wheel's letters of the word and lets go, then lets the flights end. */
    void join(String word) {
        // The first letter starts the gesture with ACTION_DOWN. Each later letter is looked up
        // only after the earlier touches have run.
        CookieWordGameCell last = wheel(word.charAt(0));
        touch(MotionEvent.ACTION_DOWN, last);
        for (int i = 1; i < word.length(); i++) {
            last = wheel(word.charAt(i));
            touch(MotionEvent.ACTION_MOVE, last);
        }
        // The finger lifts over the last letter, and settle lets any flight and completion check
        // finish before the caller reads the board.
        touch(MotionEvent.ACTION_UP, last);
        settle();
    }

    /** The board row by row: each cell's letter (- for none) and state. */
    String board() {
        StringBuilder out = new StringBuilder();
        // cells is indexed [x][y], so y runs in the outer loop to emit the board row by row. A 3x3
        // board gives nine letter-and-state pairs in three groups joined by /, as in
        // C0A0T0/-0C0-0/-0T0-0.
        for (int y = 0; y < view.rows; y++) {
            out.append(y == 0 ? "" : "/");
            for (int x = 0; x < view.columns; x++) {
                CookieWordGameCell cell = view.cells[x][y];
                out.append(cell.getLetter().isEmpty() ? "-" : cell.getLetter()).append(cell.getState());
            }
        }
        return out.toString();
    }

    @Test
    public void aLevelWordFliesToItsCellsABonusWordCountsAndAFoundWordIsTakenOnce() {
        assertEquals("C0A0T0/-0C0-0/-0T0-0", board());

        join("CAT");
        assertEquals("C2A2T2/-0C0-0/-0T0-0", board());
        assertEquals(1, view.targetWords.size());

        // AT isn't a level word: the board stays as it was, but AT is added to the dictionary's
        // found words and shown in the popup.
        join("AT");
        assertEquals("C2A2T2/-0C0-0/-0T0-0", board());
        assertTrue(WordDictionary.foundWords.contains("at"));
        assertEquals("AT", game.popupWord.getText().toString());

        // TA adds nothing to the found words, and repeating CAT changes neither the board nor the
        // targets.
        join("TA");
        join("CAT");
        assertEquals("C2A2T2/-0C0-0/-0T0-0", board());
        assertEquals(1, view.targetWords.size());
        assertEquals(1, WordDictionary.foundWords.size());
    }

    @Test
    public void finishingEveryLetteredCellEndsTheLevelIntoTheWinFlow() {
        join("CAT");
        assertNull(game.winDialog);
        join("ACT");
        // ACT reuses the A that CAT already filled, so only the middle column's C and T change.
        assertEquals("C2A2T2/-0C2-0/-0T2-0", board());
        assertNotNull(game.winDialog);
        assertFalse(game.hintAvailable);
        assertEquals(3, AppDatabase.getInstance().savedGameDao().findSavedGame(6, 0, 1).getStars());
    }

    @Test
    public void aResizedViewKeepsTheWordsFoundSoFar() {
        join("CAT");
        // Shrinks the height by 100 px and redraws, so the board is laid out again for the new
        // size; the found letters must survive that.
        view.layout(0, 0, view.getWidth(), view.getHeight() - 100);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("C2A2T2/-0C0-0/-0T0-0", board());
        assertEquals(1, view.targetWords.size());
    }

    @Test
    public void aHintShowsOneHiddenLetterForFiftyGemsAndSolvesTheWordItCompletes() {
        GameDataManager.getInstance().getUser().setGems(200);
        assertTrue(game.findViewById(R.id.hintBtn).performClick());
        settle();
        // The first hint shows C in state 3 and costs 50 gems, so 200 becomes 150.
        assertEquals("C3A0T0/-0C0-0/-0T0-0", board());
        assertEquals(150, GameDataManager.getInstance().getUser().getGems());

        for (int i = 0; i < 2; i++) {
            assertTrue(game.findViewById(R.id.hintBtn).performClick());
            settle();
        }
        // The third hint completes CAT, so its cells go to state 2 as if joined and the word
        // counts as found, leaving 50 gems.
        assertEquals("C2A2T2/-0C0-0/-0T0-0", board());
        assertTrue(view.foundWords.contains("CAT"));
        assertEquals(1, view.targetWords.size());
        assertEquals(50, GameDataManager.getInstance().getUser().getGems());
    }

    @Test
    public void theWheelTakesEachLetterOnceAndGoingBackDropsTheLastOne() {
        // The wheel rect's top-left corner is on no letter, so the down is refused and nothing is
        // selected.
        assertFalse(touch(MotionEvent.ACTION_DOWN, view.wheelRect.left, view.wheelRect.top));
        assertTrue(view.selectedCells.isEmpty());

        CookieWordGameCell c = wheel('C');
        CookieWordGameCell a = wheel('A');
        CookieWordGameCell t = wheel('T');
        assertTrue(touch(MotionEvent.ACTION_DOWN, c));
        touch(MotionEvent.ACTION_MOVE, a);
        touch(MotionEvent.ACTION_MOVE, t);
        // Moving back onto the already chosen C adds nothing, so the word stays CAT.
        touch(MotionEvent.ACTION_MOVE, c);
        assertEquals("CAT", view.buildWord(view.selectedCells));
        // Moving onto A, the letter before the last, drops T and returns it to STATE_EMPTY.
        touch(MotionEvent.ACTION_MOVE, a);
        assertEquals("CA", view.buildWord(view.selectedCells));
        assertEquals(CookieWordGameCell.STATE_EMPTY, t.getState());

        // Lifting on CA clears the selection and frees the letters without changing the board.
        touch(MotionEvent.ACTION_UP, a);
        settle();
        assertTrue(view.selectedCells.isEmpty());
        assertEquals(CookieWordGameCell.STATE_EMPTY, c.getState());
        assertEquals(CookieWordGameCell.STATE_EMPTY, a.getState());
        assertEquals("C0A0T0/-0C0-0/-0T0-0", board());
    }
}
