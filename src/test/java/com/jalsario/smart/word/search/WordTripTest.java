/*
 * Plays Word Trip (game 7) under Robolectric with native graphics. open() starts the menu, waits
 * for the data, starts the level's activity from the intent that LevelLauncher fires, and draws
 * the game view once. The helpers then press wheel cells, drag whole words and advance the main
 * looper in 20 ms steps so animations and delayed checks run. Results are read from the view's
 * grid rows (each row's letters plus its cells' states), the two found-word sets, the user's gems
 * and the saved game. The last test skips the activity and lays out a bare view to check where
 * grid cells go for 4 to 33 words.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalsario.words.database.AppDatabase;
import com.jalsario.words.game.WordTripGameActivity;
import com.jalsario.words.game.view.WordTripGameView;
import com.jalsario.words.model.word_trip.JsonWordTripLevel;
import com.jalsario.words.model.word_trip.WordTripGameCell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.promo.WordDictionary;
import app.wordgame.GameDataManager;
import app.wordgame.LevelLauncher;

/** Word Trip (game 7), started from the menu the way a level tap starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordTripTest {

    /**
     * Both are set by open(), and wheel, touch, join and states read them, so a test must call
     * open() before using those helpers.
     */
    WordTripGameActivity game;
    WordTripGameView view;

    @Before
    public void setUp() {
        // Clears singletons left behind by an earlier test, whose application files no longer
        // exist.
        StartApp.resetApp();
    }

    @After
    public void tearDown() {
        StartApp.closeDatabase();
    }

    /** Opens pack 0's level through the menu's level start and draws the view once at its size. */
    void open(int level) throws Exception {
        // The menu has to be running first, because the level is started through its own code path
        // and the next intent is read from it.
        Activity menu = StartApp.launch();
        StartApp.runUntil(() -> GameDataManager.getInstance().isLoaded());
        // Goes through the same start path a level tap uses. Robolectric records the resulting
        // intent instead of opening the game.
        LevelLauncher.openLevel(menu, 7, 0, level, level);
        // The intent recorded for the menu is the game activity's intent, extras included, and the
        // activity is then built from it.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // setup() drives the activity through create, start and resume, so the game view has been
        // built when this returns.
        game = Robolectric.buildActivity(WordTripGameActivity.class, intent).setup().get();
        // Waits for layout to give the view a non-zero width and for the dictionary text to load.
        // Without the width, the bitmap below would have a width of 0, which Bitmap.createBitmap
        // rejects.
        StartApp.runUntil(() -> game.gameView != null && game.gameView.level != null
                && game.gameView.getWidth() > 0 && WordDictionary.dictionaryText != null);
        view = game.gameView;
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    WordTripGameCell wheel(String letter) {
        for (WordTripGameCell cell : view.wheelCells) {
            // Only cells in state 1 count as free. If two cells show the same letter, the first
            // free one in wheelCells is chosen, so a word that repeats a letter gets a second cell
            // only if the first has left state 1 by the time of the next lookup.
            if (cell.getLetter().equals(letter) && cell.getState() == 1) {
                return cell;
            }
        }
        // Failing here, before any touch, means the wheel has no free copy of the letter (for
        // example, one a cancelled drag failed to release).
        throw new AssertionError("no free wheel letter " + letter);
    }

    void touch(int action, WordTripGameCell cell) {
        // The event lands on the cell's centre with metaState 0; the down time and event time are
        // the same because each event stands alone.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                cell.getRect().centerX(), cell.getRect().centerY(), 0);
        // The event goes through the view's normal touch dispatch, and recycle() then returns it
        // to MotionEvent's pool.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags over the wheel's letters of the word and lets go, then lets the flights end. */
    void join(String word) {
        // An empty word throws StringIndexOutOfBoundsException here, because substring(0, 1) needs
        // at least one character.
        WordTripGameCell first = wheel(word.substring(0, 1));
        touch(MotionEvent.ACTION_DOWN, first);
        WordTripGameCell last = first;
        for (int i = 1; i < word.length(); i++) {
            last = wheel(word.substring(i, i + 1));
            // Each later letter adds a move onto its cell's centre. Release happens on the last
            // cell, where the finger ended.
            touch(MotionEvent.ACTION_MOVE, last);
        }
        touch(MotionEvent.ACTION_UP, last);
        settle();
    }

    String states() {
        // Builds one "LETTERS:states" part per grid row, separated by spaces, for example "CAT:222
        // ACT:000". trim() drops the trailing space, and an empty grid gives "".
        StringBuilder out = new StringBuilder();
        for (List<WordTripGameCell> row : view.gridRows) {
            out.append(view.joinLetters(row)).append(':');
            for (WordTripGameCell cell : row) {
                out.append(cell.getState());
            }
            out.append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void joiningAGridWordRevealsItABonusWordCountsOtherJoinsChangeNothing() throws Exception {
        open(1);
        // Level 1 of pack 0 has the rows CAT and ACT, and all six cells start in state 0.
        assertEquals("CAT:000 ACT:000", states());

        join("CAT");
        // Only the joined word's row changes, from 000 to 222, even though ACT uses the same
        // letters.
        assertEquals("CAT:222 ACT:000", states());

        // AT is not in the grid, so the rows stay as they were. It goes into WordDictionary's
        // found words in lower case, and the popup shows it in upper case.
        join("AT");
        assertEquals("CAT:222 ACT:000", states());
        assertTrue(WordDictionary.foundWords.contains("at"));
        assertEquals("AT", game.popupWord.getText().toString());

        // TA is not counted, and a second CAT reveals nothing new. That leaves "at" as the only
        // entry in WordDictionary.foundWords, which is kept apart from view.foundWords.
        join("TA");
        join("CAT");
        assertEquals("CAT:222 ACT:000", states());
        assertEquals(1, WordDictionary.foundWords.size());
    }

    @Test
    public void aCancelledDragFreesItsLettersForTheNextWord() throws Exception {
        open(1);
        WordTripGameCell a = wheel("A");
        // Starts a drag C to A and cancels it without lifting. join("ACT") then needs A and C back
        // in state 1, or wheel() throws.
        touch(MotionEvent.ACTION_DOWN, wheel("C"));
        touch(MotionEvent.ACTION_MOVE, a);
        touch(MotionEvent.ACTION_CANCEL, a);
        join("ACT");
        assertEquals("CAT:000 ACT:222", states());
    }

    @Test
    public void aResizedViewKeepsTheWordsFoundSoFar() throws Exception {
        open(1);
        join("CAT");
        // Shrinks the view by 100 px and draws it again. The rows already revealed must come
        // through the new layout unchanged.
        view.layout(0, 0, view.getWidth(), view.getHeight() - 100);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("CAT:222 ACT:000", states());
    }

    /** Lets the flights (400 ms) and the finish check after them (500 ms) run, frame by frame. */
    static void settle() {
        // Thirty steps of 20 ms advance the main looper by 600 ms. Going in small steps lets each
        // frame's callbacks, and anything they schedule in turn, run when due, which one large
        // jump would not.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    void tapAndSettle(int id) {
        // performClick returns true only when a click listener ran, so a button left without a
        // listener fails here.
        assertTrue(game.findViewById(id).performClick());
        settle();
    }

    @Test
    public void revealingEveryCellFinishesTheLevelIntoTheWinFlow() throws Exception {
        open(1);
        join("CAT");
        // With CAT found but ACT still hidden, the level is not finished and no win dialog exists
        // yet.
        assertNull(game.winDialog);
        join("ACT");
        assertEquals("CAT:222 ACT:222", states());
        assertNotNull(game.winDialog);
        // Once the level is won, hints are turned off.
        assertFalse(game.hintAvailable);
        // The arguments (7, 0, 1) match the game, pack and level that open(1) started; revealing
        // every cell by joining saves 3 stars.
        assertEquals(3, AppDatabase.getInstance().savedGameDao().findSavedGame(7, 0, 1).getStars());
    }

    @Test
    public void aHintOpensOneHiddenCellForFiftyGemsAndSolvesTheWordItCompletes() throws Exception {
        open(1);
        // Gives the user a known balance so that each hint's cost can be read from the difference.
        GameDataManager.getInstance().getUser().setGems(200);
        tapAndSettle(R.id.hintBtn);
        // One hint opens CAT's first cell and marks it 3, not 2, and gems go from 200 to 150, so a
        // hint costs 50.
        assertEquals("CAT:300 ACT:000", states());
        assertEquals(150, GameDataManager.getInstance().getUser().getGems());

        tapAndSettle(R.id.hintBtn);
        tapAndSettle(R.id.hintBtn);
        // The third hint opens CAT's last hidden cell. The word then counts as solved, so all
        // three cells, the hinted ones included, become 2.
        assertEquals("CAT:222 ACT:000", states());
        assertTrue(view.foundWords.contains("CAT"));
        // Three hints at 50 each: 200 - 150 = 50.
        assertEquals(50, GameDataManager.getInstance().getUser().getGems());
    }

    @Test
    public void mixMovesEveryWheelLetterToAnotherLettersPlace() throws Exception {
        open(2);
        // Each cell's centre is recorded before the mix, keyed by the cell object itself, because
        // mixing moves the same cells rather than replacing them.
        Map<WordTripGameCell, PointF> before = new HashMap<>();
        for (WordTripGameCell cell : view.wheelCells) {
            before.put(cell, new PointF(cell.getRect().centerX(), cell.getRect().centerY()));
        }
        View mix = game.findViewById(R.id.mixBtn);
        mix.performClick();
        // The mix button turns itself off while the letters move and is on again after settle().
        assertFalse(mix.isEnabled());
        settle();

        Set<String> places = new HashSet<>();
        Set<String> placesBefore = new HashSet<>();
        for (WordTripGameCell cell : view.wheelCells) {
            PointF was = before.get(cell);
            // Every cell must end up away from its own old place. Centres are compared as rounded
            // whole pixels, so float noise does not count as a move.
            assertNotEquals(key(was.x, was.y), key(cell.getRect().centerX(), cell.getRect().centerY()));
            places.add(key(cell.getRect().centerX(), cell.getRect().centerY()));
            placesBefore.add(key(was.x, was.y));
        }
        // The set of places is the same as before, so mixing only swaps letters among the existing
        // wheel positions.
        assertEquals(placesBefore, places);
        assertTrue(mix.isEnabled());
    }

    static String key(float x, float y) {
        // Rounds to the nearest whole pixel; for example, (99.6, 200.4) gives "100,200".
        return Math.round(x) + "," + Math.round(y);
    }

    /** A bare view of the given size laid out for the words, with the level's letters on the wheel. */
    static WordTripGameView laidOut(List<String> words) {
        // A null AttributeSet is passed; the level, the view's size and the words are set on the
        // fields directly, and no activity is involved.
        WordTripGameView view = new WordTripGameView(RuntimeEnvironment.getApplication(), null);
        view.level = new JsonWordTripLevel(0, 1, "planet", words);
        view.viewWidth = 600;
        view.viewHeight = 900;
        // The words are copied into a new list so a caller can add more words later, as the
        // 33-word case below does.
        view.words = new ArrayList<>(words);
        // layoutGrid builds gridRows from the words for a width of 600 px.
        view.layoutGrid(view.viewWidth);
        return view;
    }

    @Test
    public void theGridPlacesUpTo32WordsEachInItsOwnCellsAndMarksUpperCaseWordsAsBonus() {
        String[] pool = {"ant", "pet", "net", "lane", "plan", "pant", "plane", "panel", "plant", "planet"};
        // Words are taken from the pool in a cycle, so 20 words use each of the ten pool words
        // twice and 32 use some three times. Every copy must still get its own row.
        for (int count : new int[]{4, 7, 20, 32}) {
            List<String> words = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                words.add(pool[i % pool.length]);
            }
            WordTripGameView view = laidOut(words);
            assertEquals(count, view.gridRows.size());
            List<RectF> taken = new ArrayList<>();
            for (List<WordTripGameCell> row : view.gridRows) {
                for (int i = 0; i < row.size(); i++) {
                    RectF rect = row.get(i).getRect();
                    assertTrue(rect.left >= 0 && rect.right <= view.viewWidth);
                    if (i > 0) {
                        // Cells in a row touch end to end and share a top edge, within 0.01 px of
                        // float error.
                        assertEquals(row.get(i - 1).getRect().right, rect.left, 0.01f);
                        assertEquals(row.get(i - 1).getRect().top, rect.top, 0.01f);
                    }
                    for (RectF other : taken) {
                        // RectF.intersects uses strict comparisons, so cells that only share an
                        // edge do not count as overlapping. Only real overlap, anywhere in the
                        // grid, fails.
                        assertFalse(count + " words: cells overlap", RectF.intersects(rect, other));
                    }
                    taken.add(rect);
                }
            }
        }

        WordTripGameView full = laidOut(Arrays.asList(pool));
        // Ten words plus 23 more gives 33. Laying them out again must leave no rows at all, not a
        // partial grid, and this also shows that layoutGrid replaces the ten rows built earlier.
        for (int i = 0; i < 23; i++) {
            full.words.add(pool[i % pool.length]);
        }
        full.layoutGrid(full.viewWidth);
        assertEquals(0, full.gridRows.size());

        WordTripGameView view = laidOut(Arrays.asList("plant", "NET"));
        // The upper-case word goes first and is the bonus row even though it is listed second.
        // Grid letters are shown in upper case, so "plant" reads as PLANT.
        assertEquals("NET", view.joinLetters(view.gridRows.get(0)));
        assertTrue(view.gridRows.get(0).get(0).isBonusWord());
        assertEquals("PLANT", view.joinLetters(view.gridRows.get(1)));
        assertFalse(view.gridRows.get(1).get(0).isBonusWord());
    }
}
