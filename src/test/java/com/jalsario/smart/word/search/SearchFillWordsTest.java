/*
 * Drives Search Fill Words levels under Robolectric the way a player would. Each test resets the
 * app, launches the loaded menu, starts a level through LevelLauncher and builds the game activity
 * from the intent the menu fired, then waits until the board has drawn and built its cells.
 * Touches are made at the centres of the cells' rectangles and sent to the board. Assertions then
 * read the board's remaining words, selection and path colours, the activity's found-words list,
 * the user's gems and the saved game. The last three tests build FillWordsLevelGenerator directly,
 * with no activity, to check word placement and how the grid grows.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.words.database.AppDatabase;
import com.jalsario.words.game.SearchFillWordsGameActivity;
import com.jalsario.words.game.view.SearchFillWordsGameView;
import com.jalsario.words.model.fill_words.FillWord;
import com.jalsario.words.model.fill_words.FillWordGameCell;
import com.jalsario.words.model.search_fill_words.SearchFillWordsLevel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.game.anim.view.FillWordsLayoutTask;
import app.game.anim.view.FillWordsLevelGenerator;
import app.wordgame.GameDataManager;
import app.wordgame.LevelLauncher;

/** Search Fill Words (game 1), each level started the way the menu starts it. */
@RunWith(RobolectricTestRunner.class)
public class SearchFillWordsTest {

    /**
     * Set by setUp and open; JUnit makes a new instance for every test method, so these never
     * carry over from one test to the next.
     */
    MenuActivity menu;
    SearchFillWordsGameActivity game;
    SearchFillWordsGameView board;

    @Before
    public void setUp() throws Exception {
        // The reset must come before the launch, so the menu builds a new database and data
        // manager instead of reusing the ones an earlier test left behind.
        StartApp.resetApp();
        menu = StartApp.launchLoaded();
    }

    @After
    public void tearDown() {
        StartApp.closeDatabase();
    }

    /** Starts the level through the menu's start call, as a level tap does, and waits for the grid. */
    void open(int pack, int level) throws Exception {
        // Game number 1 selects this game, and the level number is passed for both of the last two
        // arguments; the call only records a started intent on the menu, which the next line
        // consumes.
        LevelLauncher.openLevel(menu, 1, pack, level, level);
        // getNextStartedActivity takes the intent off the menu's queue, so each open needs its own
        // launch before it; building from that intent gives the activity the same extras it gets
        // on a device.
        game = (SearchFillWordsGameActivity) Robolectric.buildActivity(SearchFillWordsGameActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // A width above zero means layout has run; the cell rectangles, and so every touch
        // position, depend on the view's size.
        StartApp.runUntil(() -> game.gameView != null && game.gameView.level != null && game.gameView.getWidth() > 0);
        board = game.gameView;
        // Draws once onto an offscreen bitmap of the view's size before the wait, so any work the
        // board starts on its first draw has run.
        board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
        StartApp.runUntil(() -> board.cells != null && !board.isBuilding);
    }

    void touch(int action, FillWordGameCell cell) {
        // Down time and event time are the same instant and the meta state is 0; aiming at the
        // rectangle's centre makes the hit land on that cell whatever the cell size.
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cell.getRect().centerX(), cell.getRect().centerY(), 0));
    }

    /** Selects the cells one after another and lifts the finger on the last. */
    void select(List<FillWordGameCell> cells) {
        // For three cells the board receives DOWN, MOVE, MOVE and then UP on the third, because
        // the lift below repeats the last cell.
        for (int i = 0; i < cells.size(); i++) {
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cells.get(i));
        }
        touch(MotionEvent.ACTION_UP, cells.get(cells.size() - 1));
        // Runs the main-thread work that the lift posted before the caller reads the board.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    List<String> remaining() {
        List<String> words = new ArrayList<>();
        for (FillWord word : board.words) {
            words.add(word.getWord());
        }
        return words;
    }

    /**
     * Joins the cells' letters in list order; the shuffle test uses it to check that each word's
     * cells still spell that word after a rebuild.
     */
    static String spelled(List<FillWordGameCell> cells) {
        StringBuilder letters = new StringBuilder();
        for (FillWordGameCell cell : cells) {
            letters.append(cell.getLetter());
        }
        return letters.toString();
    }

    @Test
    public void selectingAWordInALineMarksItFoundAndOtherSelectionsChangeNothing() throws Exception {
        open(0, 1);
        assertEquals("Animals", game.task.getText().toString());
        assertEquals(Set.of("CAT", "DOG", "FOX", "OWL", "BEE"), new HashSet<>(remaining()));

        FillWord word = board.words.get(0);
        // the same run backwards is not the word
        List<FillWordGameCell> backwards = new ArrayList<>(word.getCells());
        java.util.Collections.reverse(backwards);
        // Backwards, the word count stays at 5 and no path colour is added, so a reversed run is
        // not accepted as the word.
        select(backwards);
        assertEquals(5, board.words.size());
        assertTrue(board.pathColors.isEmpty());

        // Forwards, the word leaves the remaining list (5 to 4) and gets exactly one path colour.
        select(word.getCells());
        assertEquals(4, board.words.size());
        assertFalse(remaining().contains(word.getWord()));
        assertEquals(1, board.pathColors.size());
        // The found-words list is updated later than the board, so the test waits for it before
        // asserting.
        StartApp.runUntil(() -> game.wordsListView.foundWords.contains(word.getWord()));
        assertTrue(game.wordsListView.foundWords.contains(word.getWord()));
    }

    @Test
    public void aSelectionKeepsTheDirectionOfItsFirstStep() throws Exception {
        open(0, 1);
        // cells is indexed [x][y]: the first index moves along a row, as the generator test's
        // grid[gridX][gridY] also shows.
        touch(MotionEvent.ACTION_DOWN, board.cells[0][0]);
        // a cell two steps away is skipped
        touch(MotionEvent.ACTION_MOVE, board.cells[2][0]);
        // (0,0) to (2,0) skips a cell, so only the start stays selected.
        assertEquals(1, board.selectedCells.size());
        // the first step sets a row, so a step down from it is refused
        touch(MotionEvent.ACTION_MOVE, board.cells[1][0]);
        touch(MotionEvent.ACTION_MOVE, board.cells[1][1]);
        // The step (0,0) to (1,0) fixes the direction (1,0); (1,1) would be (0,1), so it is
        // refused and the size stays 2, while (2,0) repeats (1,0) and makes 3.
        assertEquals(2, board.selectedCells.size());
        touch(MotionEvent.ACTION_MOVE, board.cells[2][0]);
        assertEquals(3, board.selectedCells.size());
        // The list is cleared directly and no finger lift is sent, so no word check runs and the
        // next DOWN starts a new selection.
        board.selectedCells.clear();

        // a diagonal repeats its own step
        touch(MotionEvent.ACTION_DOWN, board.cells[0][0]);
        touch(MotionEvent.ACTION_MOVE, board.cells[1][1]);
        // After the step (1,1), moving to (2,1) is a step of (1,0) and is refused; (2,2) repeats
        // (1,1) and is accepted.
        touch(MotionEvent.ACTION_MOVE, board.cells[2][1]);
        assertEquals(2, board.selectedCells.size());
        touch(MotionEvent.ACTION_MOVE, board.cells[2][2]);
        assertEquals(3, board.selectedCells.size());
    }

    @Test
    public void findingAllWordsHighlightsThemInTurnThenFinishesTheLevelIntoTheWinFlow() throws Exception {
        open(0, 2);
        // Each selection of the first remaining word removes it, so the loop ends once every word
        // of level 2 is found.
        while (!board.words.isEmpty()) {
            select(board.words.get(0).getCells());
        }
        // four words pulse one after another before the level finishes at 500 + 4 * 400 + 100 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Level 2 has four words, so the finish comes at 500 + 4 * 400 + 100 = 2200 ms; at 1500 ms
        // there is still no dialog and touch stays off.
        assertNull(game.winDialog);
        assertFalse(board.touchEnabled);
        StartApp.runUntil(() -> game.winDialog != null && game.winDialog.isShowing());
        assertTrue(game.winDialog.isShowing());
        // The saved game is looked up by game 1, pack 0 and level 2, the same numbers the level
        // was opened with.
        assertEquals(1, AppDatabase.getInstance().savedGameDao().findSavedGame(1, 0, 2).getStars());
    }

    @Test
    public void aHintRevealsTheNextLetterOfAWordForFiftyGemsAndAFullyRevealedWordIsFound() throws Exception {
        open(0, 1);
        // 150 gems pay for exactly three hints at 50 each.
        GameDataManager.getInstance().getUser().setGems(150);
        GamesTabTest.tap(game.findViewById(R.id.hintBtn));
        FillWord word = board.currentWord;
        assertEquals(100, GameDataManager.getInstance().getUser().getGems());
        // After one hint only the first cell of the current word has changed state; the second
        // cell is still in its starting state.
        assertEquals(3, word.getCells().get(0).getState());
        assertEquals(1, word.getCells().get(1).getState());

        // Two more hints bring the gems from 100 to 0; every word of this level has three letters,
        // so the third hint reveals the last letter and the word counts as found with a path
        // colour.
        GamesTabTest.tap(game.findViewById(R.id.hintBtn));
        GamesTabTest.tap(game.findViewById(R.id.hintBtn));
        assertEquals(0, GameDataManager.getInstance().getUser().getGems());
        assertFalse(remaining().contains(word.getWord()));
        assertTrue(board.foundWords.contains(word.getWord()));
        assertEquals(1, board.pathColors.size());
    }

    @Test
    public void aShuffleRebuildsTheGridWithTheSameWordsForFiftyGems() throws Exception {
        open(0, 1);
        // 60 gems cover one shuffle at 50 and leave 10, which is too few for a second.
        GameDataManager.getInstance().getUser().setGems(60);
        // One word is found first to check that the shuffle keeps its mark and does not bring it
        // back.
        select(board.words.get(0).getCells());
        List<String> before = remaining();

        GamesTabTest.tap(game.findViewById(R.id.shuffleBtn));
        // The shuffle rebuilds the grid in the background, so the gems and words are read only
        // after building ends.
        StartApp.runUntil(() -> !board.isBuilding);
        assertEquals(10, GameDataManager.getInstance().getUser().getGems());
        assertEquals(new HashSet<>(before), new HashSet<>(remaining()));
        for (FillWord word : board.words) {
            assertEquals(word.getWord(), spelled(word.getCells()));
        }
        // the word found before keeps its mark
        assertEquals(1, board.pathColors.size());

        // too few gems: no shuffle
        GamesTabTest.tap(game.findViewById(R.id.shuffleBtn));
        // A refused shuffle never starts a build and leaves the gems at 10.
        assertFalse(board.isBuilding);
        assertEquals(10, GameDataManager.getInstance().getUser().getGems());
    }

    @Test
    public void aShuffleAfterTheGridGrewKeepsTheGrownGrid() throws Exception {
        open(0, 1);
        // three two-letter words with no common letter grow a 2 x 2 level to 3 x 3
        board.level = new SearchFillWordsLevel(1, "t", 2, 2, List.of("AB", "CD", "EF"));
        // Set before the task starts, so the wait below has something to wait for and does not
        // return at once.
        board.isBuilding = true;
        new FillWordsLayoutTask(board, true).execute();
        StartApp.runUntil(() -> !board.isBuilding);
        assertEquals(3, board.columns);

        GameDataManager.getInstance().getUser().setGems(60);
        GamesTabTest.tap(game.findViewById(R.id.shuffleBtn));
        StartApp.runUntil(() -> !board.isBuilding);
        assertFalse(board.isBuilding);
        // The shuffle rebuilds at the grown size of 3 columns, not the level's declared 2.
        assertEquals(3, board.columns);
        assertEquals(Set.of("AB", "CD", "EF"), new HashSet<>(remaining()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGridDrawsAgainAfterTheViewIsDetachedAndAttached() throws Exception {
        open(0, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888));
        board.draw(canvas);
        StartApp.reattach(board);
        board.draw(canvas);
    }

    @Test
    public void theGeneratorPlacesEachWordInALineCrossingOnlyOnEqualLetters() {
        List<String> words = List.of("PENCIL", "TEACHER", "BOOK", "DESK", "LESSON", "CLASS");
        // Six classroom words on an 8 x 8 grid, all of which must be placed.
        FillWordsLevelGenerator generator = new FillWordsLevelGenerator(new SearchFillWordsLevel(1, "School", 8, 8, words), true);
        assertEquals(words.size(), generator.placedWords.size());
        for (FillWord word : generator.placedWords) {
            List<FillWordGameCell> cells = word.getCells();
            // The step between the first two cells gives the direction; each axis moves -1, 0 or 1
            // and not both 0, so it is one of the eight line directions.
            int dx = cells.get(1).getGridX() - cells.get(0).getGridX();
            int dy = cells.get(1).getGridY() - cells.get(0).getGridY();
            assertTrue(Math.abs(dx) <= 1 && Math.abs(dy) <= 1 && (dx != 0 || dy != 0));
            for (int k = 0; k < cells.size(); k++) {
                FillWordGameCell cell = cells.get(k);
                // Cell k must sit at start plus k steps; for a start of (2,3) with step (1,-1),
                // cell 2 is at (4,1).
                assertEquals(cells.get(0).getGridX() + k * dx, cell.getGridX());
                assertEquals(cells.get(0).getGridY() + k * dy, cell.getGridY());
                // a later word crossing here left the letter as it was
                assertEquals(String.valueOf(word.getWord().charAt(k)), generator.grid[cell.getGridX()][cell.getGridY()].getLetter());
            }
        }
        // Every grid cell, including those no word uses, holds exactly one letter.
        for (FillWordGameCell[] column : generator.grid) {
            for (FillWordGameCell cell : column) {
                assertEquals(1, cell.getLetter().length());
            }
        }
    }

    @Test
    public void theGridGrowsToTheLongestWordAndThenUntilTheWordsFit() {
        // Neither side of 3 x 4 fits the five letters of HOUSE, so both sides grow to 5.
        FillWordsLevelGenerator longWord = new FillWordsLevelGenerator(new SearchFillWordsLevel(1, "t", 3, 4, List.of("HOUSE", "SUN")), true);
        assertEquals(5, longWord.columns);
        assertEquals(5, longWord.rows);

        // three two-letter words with no common letter cannot share a 2 x 2 grid
        FillWordsLevelGenerator crowded = new FillWordsLevelGenerator(new SearchFillWordsLevel(1, "t", 2, 2, List.of("AB", "CD", "EF")), true);
        assertEquals(3, crowded.columns);
        assertEquals(3, crowded.rows);
        assertEquals(3, crowded.placedWords.size());
    }

    @Test
    public void aWordListedTwiceIsPlacedOnceAtTheLevelSize() throws Exception {
        // A one-element array lets the lambda hand the generator back to the test.
        FillWordsLevelGenerator[] generator = {null};
        // built aside, so a build that never ends fails this case instead of holding the run
        Thread build = new Thread(() -> generator[0] = new FillWordsLevelGenerator(
                new SearchFillWordsLevel(1, "t", 5, 5, List.of("CAT", "DOG", "CAT")), true));
        // As a daemon thread, a build that never returns does not keep the JVM alive; after the 20
        // s join the slot is still null and the next line fails.
        build.setDaemon(true);
        build.start();
        build.join(20000);
        // CAT appears twice in the list but is placed once, so 2 words are placed, and the grid
        // stays at the level's 5 columns.
        assertEquals(2, generator[0].placedWords.size());
        assertEquals(5, generator[0].columns);
    }
}
