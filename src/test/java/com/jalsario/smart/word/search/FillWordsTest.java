/*
 * Robolectric tests that play Fill Words through real touch events and check which words remain,
 * what state each cell reports, and how hints, resizes, bonus words and the win flow behave. Each
 * test resets the app and launches a loaded menu in setUp. open() then starts a level with the
 * same launcher call a level tap uses and builds the activity from the intent the menu recorded.
 * drag() and touch() turn column and row pairs into MotionEvents at cell centres, so the board's
 * own hit testing decides what is selected. The database is closed after every test.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.words.database.AppDatabase;
import com.jalsario.words.database.model.SavedGame;
import com.jalsario.words.game.FillWordsGameActivity;
import com.jalsario.words.game.view.FillWordsGameView;
import com.jalsario.words.model.fill_words.FillWord;
import com.jalsario.words.model.fill_words.FillWordGameCell;
import com.jalsario.words.model.fill_words.FillWordsLevelJson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.promo.WordDictionary;
import app.wordgame.GameDataManager;
import app.wordgame.LevelLauncher;

/** Fill Words (game 0), each level started the way the menu starts it. */
@RunWith(RobolectricTestRunner.class)
public class FillWordsTest {

    /**
     * menu is set in setUp; game and board are set by open(), and a second open() in the same test
     * replaces both.
     */
    MenuActivity menu;
    FillWordsGameActivity game;
    FillWordsGameView board;

    @Before
    public void setUp() throws Exception {
        StartApp.resetApp();
        menu = StartApp.launchLoaded();
    }

    @After
    public void tearDown() {
        StartApp.closeDatabase();
    }

    /** Starts the level through the menu's start call, as a level tap does, and lays out the board. */
    void open(int pack, int level) throws Exception {
        // Game id 0 is Fill Words. The level is passed twice because the last argument is the
        // number the level list shows, which the header uses; passing the same value keeps the two
        // equal.
        LevelLauncher.openLevel(menu, 0, pack, level, level);
        // getNextStartedActivity takes the intent the menu queued, and setup() runs the activity
        // through create, start and resume.
        game = (FillWordsGameActivity) Robolectric.buildActivity(FillWordsGameActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // The board is filled and measured only after the activity starts, so the test waits until
        // the view exists, holds its level and has a non-zero width.
        StartApp.runUntil(() -> game.gameView != null && game.gameView.level != null && game.gameView.getWidth() > 0);
        board = game.gameView;
        // One draw into an off-screen bitmap of the view's size runs the board's drawing path
        // before any touch arrives.
        board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    void touch(int action, FillWordGameCell cell) {
        long t = SystemClock.uptimeMillis();
        // The event lands on the centre of the cell's rect, so the board's own hit test decides
        // which cell is touched.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cell.getRect().centerX(), cell.getRect().centerY(), 0));
    }

    /** Drags through the cells at the given column, row pairs and lifts the finger. */
    void drag(int... at) {
        // at holds column and row pairs; drag(2, 1, 1, 1, 0, 1) touches cells[2][1], then [1][1],
        // then [0][1]. The first pair sends ACTION_DOWN and every later pair ACTION_MOVE.
        for (int i = 0; i < at.length; i += 2) {
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, board.cells[at[i]][at[i + 1]]);
        }
        // The finger lifts on the last pair's cell, so at needs at least one pair or the index
        // at.length - 2 is negative.
        touch(MotionEvent.ACTION_UP, board.cells[at[at.length - 2]][at[at.length - 1]]);
        // Idling the main looper for 20 ms lets work posted by the lift run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Words keep the board's order, so callers can compare the result with List.of directly.
     */
    List<String> remaining() {
        List<String> words = new ArrayList<>();
        for (FillWord word : board.remainingWords) {
            words.add(word.getWord());
        }
        return words;
    }

    int revealed() {
        int count = 0;
        for (FillWordGameCell[] column : board.cells) {
            for (FillWordGameCell cell : column) {
                // State 3 is what a hint-revealed cell reports in the hint tests, so the count
                // equals the number of letters revealed.
                count += cell.getState() == 3 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void draggingAWordMarksItFoundAndOtherDragsChangeNothing() throws Exception {
        open(0, 1);
        assertEquals("Animals", game.task.getText().toString());
        assertEquals(List.of("CAT", "DOG", "PIG"), remaining());

        // DOG lies right to left in the second row
        drag(2, 1, 1, 1, 0, 1);
        assertEquals(List.of("CAT", "PIG"), remaining());
        // State 4 is what cells of a found word report.
        assertEquals(4, board.cells[1][1].getState());
        // The word list beside the board updates later than the board itself, so the test waits
        // for it.
        StartApp.runUntil(() -> game.wordsListView.foundWords.contains("DOG"));
        assertTrue(game.wordsListView.foundWords.contains("DOG"));

        // no word: the cells return to plain letters
        drag(0, 0, 0, 1);
        assertEquals(List.of("CAT", "PIG"), remaining());
        assertEquals(1, board.cells[0][0].getState());
        assertTrue(board.selectedCells.isEmpty());
    }

    @Test
    public void aWordCountsOnlyInDragOrderAndThroughSideBySideSteps() throws Exception {
        open(0, 1);
        // CAT traced backwards
        drag(2, 0, 1, 0, 0, 0);
        assertEquals(3, remaining().size());

        // a diagonal step and a skipped cell are not taken into the drag
        touch(MotionEvent.ACTION_DOWN, board.cells[0][0]);
        // From [0][0], the diagonal move to [1][1] and the jump to [2][0] are both ignored,
        // leaving only the first cell selected.
        touch(MotionEvent.ACTION_MOVE, board.cells[1][1]);
        touch(MotionEvent.ACTION_MOVE, board.cells[2][0]);
        assertEquals(1, board.selectedCells.size());
        // Stepping through the neighbour [1][0] first makes [2][0] reachable, so the selection
        // grows to three cells.
        touch(MotionEvent.ACTION_MOVE, board.cells[1][0]);
        touch(MotionEvent.ACTION_MOVE, board.cells[2][0]);
        assertEquals(3, board.selectedCells.size());
        touch(MotionEvent.ACTION_UP, board.cells[2][0]);
        assertFalse(remaining().contains("CAT"));
    }

    @Test
    public void draggingBackOverAHintRevealedCellTrimsTheDragAndKeepsTheCellRevealed() throws Exception {
        open(0, 1);
        // revealNextCell reveals the first cell of hintWord.
        board.revealNextCell();
        FillWordGameCell hinted = board.hintWord.getCells().get(0);
        FillWordGameCell next = board.hintWord.getCells().get(1);
        touch(MotionEvent.ACTION_DOWN, hinted);
        touch(MotionEvent.ACTION_MOVE, next);
        // Moving back onto a cell already in the drag cuts off everything after it.
        touch(MotionEvent.ACTION_MOVE, hinted);
        assertEquals(List.of(hinted), board.selectedCells);
        touch(MotionEvent.ACTION_UP, hinted);

        // Starting on the second letter and moving back over the revealed one trims the drag to
        // the start again, and the revealed cell stays at state 3.
        touch(MotionEvent.ACTION_DOWN, next);
        touch(MotionEvent.ACTION_MOVE, hinted);
        touch(MotionEvent.ACTION_MOVE, next);
        assertEquals(List.of(next), board.selectedCells);
        assertEquals(3, hinted.getState());
    }

    @Test
    public void findingAllWordsFinishesTheLevelIntoTheWinFlow() throws Exception {
        open(0, 2);
        int gems = GameDataManager.getInstance().getUser().getGems();
        // Level 2 holds three four-letter words on bent paths; each drag follows one word cell by
        // cell in order.
        drag(0, 0, 0, 1, 0, 2, 1, 2);
        drag(1, 1, 1, 0, 2, 0, 2, 1);
        drag(2, 2, 3, 2, 3, 1, 3, 0);
        assertTrue(board.remainingWords.isEmpty());

        // The win dialog opens after the last word is found, so the test waits for it.
        StartApp.runUntil(() -> game.winDialog != null && game.winDialog.isShowing());
        assertTrue(game.winDialog.isShowing());
        // findSavedGame takes game, pack and level, here game 0, pack 0, level 2.
        SavedGame saved = AppDatabase.getInstance().savedGameDao().findSavedGame(0, 0, 2);
        // games 0 and 1 give stars by pack: one in the first pack
        assertEquals(1, saved.getStars());
        // The user's gems rose by exactly what the saved result records.
        assertEquals(gems + saved.getGems(), GameDataManager.getInstance().getUser().getGems());
        // The level list item for pack 0, level 2 shows the same one star.
        assertEquals(1, GameDataManager.getInstance().getLevelItems(0, 0).get(2).getStars());
    }

    @Test
    public void aHintRevealsTheNextCellOfAWordForFiftyGemsAndAFullyRevealedWordIsFound() throws Exception {
        open(0, 1);
        // 150 gems buy exactly three 50-gem hints.
        GameDataManager.getInstance().getUser().setGems(150);
        for (int hint = 1; hint <= 3; hint++) {
            GamesTabTest.tap(game.findViewById(R.id.hintBtn));
            assertEquals(150 - 50 * hint, GameDataManager.getInstance().getUser().getGems());
            // The third hint reveals the last letter of a three-letter word, which turns it into a
            // found word, so its cells report state 4 rather than 3, as checked after the loop.
            if (hint < 3) {
                // the word's cells are revealed one by one in word order
                assertEquals(3, board.hintWord.getCells().get(hint - 1).getState());
                assertEquals(hint, revealed());
            }
        }
        assertEquals(2, board.remainingWords.size());
        assertEquals(1, board.foundWords.size());
        assertEquals(4, board.foundWords.get(0).getCells().get(2).getState());

        // with no gems left a hint reveals nothing
        GamesTabTest.tap(game.findViewById(R.id.hintBtn));
        assertEquals(2, board.remainingWords.size());
        assertEquals(0, GameDataManager.getInstance().getUser().getGems());
    }

    @Test
    public void aResizeLaysTheBoardOutAgainKeepingFoundWordsAndRevealedLetters() throws Exception {
        open(0, 1);
        drag(2, 1, 1, 1, 0, 1);
        board.revealNextCell();
        // The board is laid out again 100 pixels shorter.
        board.layout(board.getLeft(), board.getTop(), board.getRight(), board.getBottom() - 100);
        board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
        // the cached board is drawn at the new size
        assertEquals(board.getHeight(), board.boardBitmap.getHeight());
        assertEquals(List.of("CAT", "PIG"), remaining());
        assertEquals(4, board.cells[1][1].getState());
        // The letter revealed before the resize still counts, so a second reveal brings the total
        // to 2.
        board.revealNextCell();
        assertEquals(2, revealed());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBoardDrawsAgainAfterTheViewIsDetachedAndAttached() throws Exception {
        open(0, 1);
        // reattach takes the view off the window and puts it back before the next draw.
        StartApp.reattach(board);
        // a blocked cell draws the blocked-cell image
        board.cells[0][0].setState(-1);
        // NATIVE graphics mode renders for real, so the test passes as long as this draw throws
        // nothing.
        board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aDictionaryWordOutsideTheLevelShowsAsABonusWordUntilTheLevelIsSaved() throws Exception {
        open(0, 1);
        // The dictionary loads in the background; bonus words can only be checked once its text is
        // present.
        StartApp.runUntil(() -> WordDictionary.dictionaryText != null);
        // Row 1 read left to right spells GOD, which is DOG backwards, so no level word is removed
        // and the popup shows GOD.
        drag(0, 1, 1, 1, 2, 1);
        assertEquals(3, remaining().size());
        assertEquals("GOD", game.popupWord.getText().toString());

        // Finishing the level saves it, and the level is then opened again.
        game.onLevelFinished();
        open(0, 1);
        // After the save a dictionary word is still recorded, in lower case, but the popup stays
        // empty.
        drag(0, 1, 1, 1);
        assertTrue(WordDictionary.foundWords.contains("go"));
        assertEquals("", game.popupWord.getText().toString());
    }

    @Test
    public void levelItemsAreKeyedByTheLevelNumberOfTheJson() {
        GameDataManager data = GameDataManager.getInstance();
        List<Integer> numbers = new ArrayList<>();
        // Pack index 1 holds levels numbered 1, 2 and 3; the keys are compared as a set, so their
        // order does not matter.
        for (FillWordsLevelJson level : data.fillWordsLevels.get(1)) {
            numbers.add(level.getLevelNumber());
        }
        assertEquals(List.of(1, 2, 3), numbers);
        assertEquals(new java.util.HashSet<>(numbers), data.getLevelItems(0, 1).keySet());
    }
}
