/*
 * Robolectric tests for Word Stacks (game 2) and Picture Word Stacks (game 3): dragging words off
 * stacked letter columns, score, stars and gems, bonus words, hints, shuffles, the failure and win
 * dialogs, and unlocks. open() starts a level with the menu's launcher call, and follow() builds
 * whichever activity an intent names, so the intents the dialogs start for the next level or a
 * restart can be followed too. The board moves on its own between moves, so settle() redraws until
 * falling, fading and rebuilding have stopped. line() looks for a word along rows and columns, and
 * nextWord() and solve() use it to play a level through.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.smart.word.search.dialog.DialogShop;
import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.database.AppDatabase;
import com.jalsario.words.database.model.SavedGame;
import com.jalsario.words.dialog.DialogFailed;
import com.jalsario.words.dialog.DialogSettings;
import com.jalsario.words.dialog.DialogUnlockedGame;
import com.jalsario.words.dialog.DialogUnlockedPack;
import com.jalsario.words.dialog.DialogWin;
import com.jalsario.words.game.PictureWordStacksGameActivity;
import com.jalsario.words.game.WordStacksGameActivity;
import com.jalsario.words.model.word_stacks.Cell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.dao.SavedGameDaoImpl;
import app.game.anim.view.WordStackView;
import app.promo.WordDictionary;
import app.wordgame.GameDataManager;
import app.wordgame.LevelLauncher;

/** Word Stacks and Picture Word Stacks, each level started the way the menu starts it. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        StartApp.resetApp();
        menu = StartApp.launchLoaded();
    }

    @After
    public void tearDown() {
        StartApp.closeDatabase();
    }

    /** Starts the level through the menu's start call, as a level tap does, and waits for the board. */
    BaseGameActivity open(int gameId, int pack, int level) throws Exception {
        // The level is passed twice so the number shown in the header matches the level itself.
        LevelLauncher.openLevel(menu, gameId, pack, level, level);
        return follow(shadowOf(menu).getNextStartedActivity());
    }

    static BaseGameActivity follow(Intent intent) throws Exception {
        // The class comes from the intent's component, so the same code builds either activity
        // type.
        BaseGameActivity game = (BaseGameActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(BaseGameActivity.class), intent)
                .setup().get();
        // The board is created and measured after the activity starts, so the test waits for a
        // board with a non-zero width.
        StartApp.runUntil(() -> board(game) != null && board(game).getWidth() > 0);
        settle(board(game));
        return game;
    }

    static WordStackView board(BaseGameActivity game) {
        // The two activities keep their board in differently named fields; any activity that is
        // not WordStacksGameActivity is cast to the picture one.
        return game instanceof WordStacksGameActivity ? ((WordStacksGameActivity) game).gameHelper
                : ((PictureWordStacksGameActivity) game).stackController;
    }

    /** Draws the board until its letters have stopped falling and fading. */
    static void settle(WordStackView board) throws InterruptedException {
        // At most 40 rounds of draw, 50 ms of looper time and 50 ms of real sleep, about 4
        // seconds; if the board never settles the method simply returns and later assertions fail
        // instead.
        for (int i = 0; i < 40; i++) {
            board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // All four checks must hold: no falling letter, no fading cell, no rebuild running and
            // none pending.
            if (board.fallAnimations.isEmpty() && board.fadeAt.isEmpty() && !board.regenerating && !board.needsRegenerate) {
                return;
            }
            // The sleep lets real time pass as well as the looper's clock before the next round.
            Thread.sleep(50);
        }
    }

    /** Cells that spell the word in one row or column, read either way, as the board looks for it. */
    static List<Cell> line(WordStackView board, String word) {
        // grid.get(i) is a column, so {1, 0} and {-1, 0} step across columns along a row and {0,
        // 1} and {0, -1} step along a column; there are no diagonal steps.
        int[][] steps = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        for (int i = 0; i < board.grid.size(); i++) {
            for (int j = 0; j < board.grid.get(i).size(); j++) {
                for (int[] step : steps) {
                    List<Cell> cells = new ArrayList<>();
                    for (int p = 0; p < word.length(); p++) {
                        int x = i + step[0] * p, y = j + step[1] * p;
                        // Columns can hold different numbers of cells, so the bound is checked
                        // against column x's own size.
                        if (x < 0 || y < 0 || x >= board.grid.size() || y >= board.grid.get(x).size()) {
                            break;
                        }
                        Cell cell = board.grid.get(x).get(y);
                        // An empty cell (no word) or a letter that differs ends this run; each
                        // letter is compared as a one-character string with getLetter.
                        if (cell.getWord() == null || !String.valueOf(word.charAt(p)).equals(cell.getLetter())) {
                            break;
                        }
                        cells.add(cell);
                    }
                    // Cells come back in word order, so index 0 holds the first letter; for CAT
                    // stacked upwards at (0, b), (0, b - 1), (0, b - 2) the step {0, -1} finds it.
                    // null means no placement fits.
                    if (cells.size() == word.length()) {
                        return cells;
                    }
                }
            }
        }
        return null;
    }

    static String spelled(List<Cell> cells) {
        StringBuilder word = new StringBuilder();
        for (Cell cell : cells) {
            word.append(cell.getLetter());
        }
        return word.toString();
    }

    static void drag(WordStackView board, Cell from, Cell to) {
        long t = SystemClock.uptimeMillis();
        // Only the two ends are touched, 50 ms apart, with no moves in between, so the board
        // itself has to take in the cells that lie between them.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.getRect().centerX(), from.getRect().centerY(), 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to.getRect().centerX(), to.getRect().centerY(), 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to.getRect().centerX(), to.getRect().centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A level word that can be dragged now; the board is rebuilt first when none can. */
    static List<Cell> nextWord(WordStackView board) throws InterruptedException {
        // Each round settles first, giving a board that holds no draggable word the chance to
        // rebuild, then scans again; after 20 rounds the test fails and lists the remaining words.
        for (int tries = 0; tries < 20; tries++) {
            settle(board);
            for (String word : board.words) {
                List<Cell> cells = line(board, word);
                if (cells != null) {
                    return cells;
                }
            }
        }
        throw new AssertionError("no word to drag in " + board.words);
    }

    static void solve(BaseGameActivity game) throws InterruptedException {
        WordStackView board = board(game);
        // Every drag of a found line is expected to take that word off the list, which ends the
        // loop once the list is empty.
        while (!board.words.isEmpty()) {
            List<Cell> cells = nextWord(board);
            drag(board, cells.get(0), cells.get(cells.size() - 1));
        }
    }

    static Dialog dialogShown() throws InterruptedException {
        // Waits until the most recent dialog is showing and returns it.
        StartApp.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static int gems() {
        return GameDataManager.getInstance().getUser().getGems();
    }

    static void tap(View view) {
        // performClick returns true only when a click listener ran, so a button with no listener
        // fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void dragsRemoveTheLevelWordsAndAnEmptyBoardWins() throws Exception {
        WordStacksGameActivity game = (WordStacksGameActivity) open(2, 0, 1);
        WordStackView board = game.gameHelper;
        assertEquals("Pets", game.task.getText().toString());
        // Pets has CAT, DOG and FISH, whose 3 + 3 + 4 letters give the 10 filled cells counted
        // below.
        assertEquals(3, board.words.size());
        assertTrue(board.words.containsAll(List.of("CAT", "DOG", "FISH")));
        int lettersOnBoard = 0;
        for (List<Cell> column : board.grid) {
            for (Cell cell : column) {
                lettersOnBoard += cell.getWord() != null ? 1 : 0;
            }
        }
        assertEquals(10, lettersOnBoard);

        // read backwards, from its last letter to its first, it is not the level's word
        List<Cell> cells = nextWord(board);
        String word = spelled(cells);
        // Dragging from the last letter to the first leaves the word on the list, the score at 0
        // and the letters in place.
        drag(board, cells.get(cells.size() - 1), cells.get(0));
        assertTrue(board.words.contains(word));
        assertEquals(0, game.score, 0);
        assertEquals(word, spelled(cells));

        // The same cells dragged first to last remove the word and score 1.
        drag(board, cells.get(0), cells.get(cells.size() - 1));
        assertFalse(board.words.contains(word));
        assertEquals(1, game.score, 0);

        solve(game);
        // All three words give a score of 3 and 3 stars.
        assertEquals(3, game.score, 0);
        SavedGame saved = AppDatabase.getInstance().savedGameDao().findSavedGame(2, 0, 1);
        assertEquals(3, saved.getStars());
        // pack 0 pays 2 gems the first time, and a backwards word found in the dictionary 1 more
        assertEquals(2, saved.getGems());
        // The user starts with 100 gems, so 102 is the start plus the level's 2; the tier-1 bonus
        // applies only if a backwards drag happened to spell a dictionary word.
        assertEquals(102 + (WordDictionary.foundWords.isEmpty() ? 0 : BaseGameActivity.TIER_1_GEMS), gems());
        // The first win gives 2 points.
        assertEquals(2, GameDataManager.getInstance().getUser().getPoints());

        DialogWin win = (DialogWin) dialogShown();
        assertEquals(game.winDialog, win);
        assertEquals("Level 1 complete!", win.winLevel.getText().toString());
        // The win dialog shows everything gained above the starting 100.
        assertEquals("+" + (gems() - 100), ((TextView) win.findViewById(R.id.winGems)).getText().toString());
        assertEquals(String.valueOf(GameDataManager.getInstance().getUserLevel().getLevelNumber()),
                win.userProgressLevel.getText().toString());
        // Play starts level 2 of the same game, finishes this activity, and following the intent
        // opens Drinks.
        tap(win.play);
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(WordStacksGameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("level_number_extra", -1));
        assertTrue(game.isFinishing());
        assertEquals("Drinks", ((WordStacksGameActivity) follow(next)).task.getText().toString());
    }

    @Test
    public void aReplayedLevelPaysNothingAndBonusWordsPayByTier() throws Exception {
        WordStacksGameActivity game = (WordStacksGameActivity) open(2, 1, 1);
        // first finished result: pack 1 pays 3, and 3 bonus words reach the second tier
        WordDictionary.foundWords.addAll(List.of("art", "bee", "sun"));
        // A score equal to targetScore followed by onLevelFinished counts as a win without any
        // dragging.
        game.score = game.targetScore;
        game.onLevelFinished();
        // The bonus follows the constant: if the second tier starts at 3 words, the three words
        // earn its gems, otherwise the first tier's.
        int tier = BaseGameActivity.TIER_2_WORDS == 3 ? BaseGameActivity.TIER_2_GEMS : BaseGameActivity.TIER_1_GEMS;
        assertEquals(100 + 3 + tier, gems());
        assertEquals(3 + tier, game.winDialog.gameResult.getGems());

        // A second finish of the same level adds no gems, records 0 in the result and keeps 3
        // stars.
        game.onLevelFinished();
        assertEquals(100 + 3 + tier, gems());
        assertEquals(0, game.winDialog.gameResult.getGems());
        assertEquals(3, AppDatabase.getInstance().savedGameDao().findSavedGame(2, 1, 1).getStars());

        // once the level is over a hint costs nothing and opens no shop
        Dialog before = ShadowDialog.getLatestDialog();
        tap(game.findViewById(R.id.hintBtn));
        assertEquals(100 + 3 + tier, gems());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theWinProgressBarEndsByUnlockingTheGamesOfTheUserLevel() throws Exception {
        // 400 points stand in user level 7, and the 2 gems won keep the user there
        GameDataManager.getInstance().getUser().setPoints(400);
        GameDataManager.getInstance().saveUser();
        BaseGameActivity game = open(3, 0, 1);
        game.score = game.targetScore;
        game.onLevelFinished();
        // After the win the progress bar ends in an unlocked-game dialog, which the test waits
        // for.
        StartApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogUnlockedGame);
        assertEquals("7", game.winDialog.userProgressLevel.getText().toString());
        // Games 6 and 2 are unlocked, but 7 is not.
        assertTrue(GameDataManager.getInstance().getUser().getUnlockedGameIds().containsAll(List.of(6, 2)));
        assertFalse(GameDataManager.getInstance().getUser().getUnlockedGameIds().contains(7));
    }

    @Test
    public void aDictionaryWordOutsideTheLevelIsABonusWord() throws Exception {
        WordStacksGameActivity game = (WordStacksGameActivity) open(2, 0, 1);
        StartApp.runUntil(() -> WordDictionary.dictionaryText != null);
        WordStackView board = game.gameHelper;
        List<Cell> cells = nextWord(board);
        // The cells of a word that can be dragged now are rewritten to a dictionary word of the
        // same length: ART for three cells, BIKE otherwise (FISH has four).
        String bonus = cells.size() == 3 ? "ART" : "BIKE";
        for (int p = 0; p < cells.size(); p++) {
            cells.get(p).setWordLetter(bonus, p);
        }
        drag(board, cells.get(0), cells.get(cells.size() - 1));
        // The bonus counter updates later, so the test waits for it to read 1.
        StartApp.runUntil(() -> "1".contentEquals(game.bonusWordsCounter.getText()));
        // the first tier is reached at one word, the second not yet
        assertEquals(1f, game.tier1Views.get(0).getAlpha(), 0);
        assertEquals(0.5f, game.tier2Views.get(0).getAlpha(), 0);
        // Found bonus words are stored in lower case.
        assertEquals(List.of(bonus.toLowerCase()), new ArrayList<>(WordDictionary.foundWords));
        assertEquals(0, game.score, 0);
        // A bonus word leaves the score at 0 and its cells on the board.
        assertEquals(bonus, cells.get(0).getWord());

        // found once, the same word counts no more
        drag(board, cells.get(0), cells.get(cells.size() - 1));
        assertEquals(1, WordDictionary.foundWords.size());
        // A bonus word already found shakes its cells instead of counting again.
        assertTrue(board.shakeAt.containsKey(cells.get(0)));

        // on a level played before, a bonus word still counts but shows nothing
        ((SavedGameDaoImpl) AppDatabase.getInstance().savedGameDao()).insertAdapter.insert(new SavedGame(2, 0, 1, 3, 2, false));
        WordStacksGameActivity replay = (WordStacksGameActivity) open(2, 0, 1);
        List<Cell> again = nextWord(replay.gameHelper);
        for (int p = 0; p < again.size(); p++) {
            again.get(p).setWordLetter(again.size() == 3 ? "ART" : "BIKE", p);
        }
        drag(replay.gameHelper, again.get(0), again.get(again.size() - 1));
        // 700 ms of looper time lets the delayed counter update run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // ART or BIKE was already found, so the list stays at one, and on a replayed level the
        // counter stays at 0.
        assertEquals(1, WordDictionary.foundWords.size());
        assertEquals("0", replay.bonusWordsCounter.getText().toString());
    }

    /** Puts CAT on an emptied board, letter by letter at the given column and row pairs. */
    static void placeCat(WordStackView board, int... at) {
        // Every cell is emptied first so CAT is the only word on the board.
        for (List<Cell> column : board.grid) {
            for (Cell cell : column) {
                cell.clearWordLetter();
            }
        }
        for (int p = 0; p < 3; p++) {
            // Letter p of CAT goes to the column at[2p] and the row at[2p + 1].
            board.grid.get(at[2 * p]).get(at[2 * p + 1]).setWordLetter("CAT", p);
        }
    }

    @Test
    public void aWordReadsAlongARowOrColumnEitherWayButNotDiagonally() throws Exception {
        WordStacksGameActivity game = (WordStacksGameActivity) open(2, 0, 1);
        WordStackView board = game.gameHelper;
        // b is the last row index of column 0, the bottom of that stack.
        int b = board.grid.get(0).size() - 1;
        // A diagonal placement is not accepted as a word still on the board.
        placeCat(board, 0, b - 2, 1, b - 1, 2, b);
        assertFalse(board.hasRemainingWordOnBoard());
        // CAT along the bottom row from column 2 to column 0 reads backwards and still counts.
        placeCat(board, 2, b, 1, b, 0, b);
        assertTrue(board.hasRemainingWordOnBoard());

        // upwards from the bottom of a stack, a drag from the first letter takes the word
        placeCat(board, 0, b, 0, b - 1, 0, b - 2);
        assertTrue(board.hasRemainingWordOnBoard());
        // The drag runs from C at the bottom to T two cells up, first letter to last.
        drag(board, board.grid.get(0).get(b), board.grid.get(0).get(b - 2));
        assertFalse(board.words.contains("CAT"));
        assertEquals(1, game.score, 0);
    }

    @Test
    public void aFailedLevelOffersRestartShuffleOrHome() throws Exception {
        WordStacksGameActivity game = (WordStacksGameActivity) open(2, 0, 2);
        // A score of -1 makes onLevelFinished fail the level.
        game.score = -1;
        game.onLevelFinished();
        DialogFailed failed = (DialogFailed) dialogShown();
        // A failed level is saved with 0 stars and pays no gems.
        assertEquals(0, AppDatabase.getInstance().savedGameDao().findSavedGame(2, 0, 2).getStars());
        assertEquals(100, gems());
        // The preference keyed by game, pack and level now holds 1 for this level.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(game).getInt("game_2_pack_0_level_2", 0));

        // Shuffle in the failure dialog costs 50 gems and closes the dialog.
        tap(failed.findViewById(R.id.failedShuffleBtn));
        assertEquals(50, gems());
        assertFalse(failed.isShowing());

        // Each failure opens a new dialog instance.
        game.onLevelFinished();
        DialogFailed again = (DialogFailed) dialogShown();
        assertNotSame(failed, again);
        // Restart starts level 2 again and finishes this activity.
        tap(again.findViewById(R.id.failedRestartBtn));
        Intent restart = shadowOf(game).getNextStartedActivity();
        assertEquals(2, restart.getIntExtra("level_number_extra", -1));
        assertTrue(game.isFinishing());

        BaseGameActivity other = open(2, 0, 2);
        other.score = -1;
        other.onLevelFinished();
        // The wait lasts until a dialog newer than the last failure dialog appears, then takes
        // whichever is showing.
        StartApp.runUntil(() -> ShadowDialog.getLatestDialog() != again);
        DialogFailed home = (DialogFailed) dialogShown();
        tap(home.findViewById(R.id.failedHomeBtn));
        assertTrue(other.isFinishing());
        assertFalse(home.isShowing());
        // the third finished level of pack 0 showed an interstitial before its dialog
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(game).getInt("count_before_ads", -1));
    }

    @Test
    public void hintMarksALetterForGemsOrOpensTheShop() throws Exception {
        WordStacksGameActivity game = (WordStacksGameActivity) open(2, 0, 2);
        // A hint costs 50 of the 100 gems, updates the counter, counts one hint used and marks
        // exactly one cell.
        tap(game.findViewById(R.id.hintBtn));
        assertEquals(50, gems());
        assertEquals("50", game.gemsCount.getText().toString());
        assertEquals(1, GameDataManager.getInstance().getUser().getHintsUsed());
        int hinted = 0;
        for (List<Cell> column : game.gameHelper.grid) {
            for (Cell cell : column) {
                hinted += cell.isHint() ? 1 : 0;
            }
        }
        assertEquals(1, hinted);

        // 40 gems are below the 50 a hint costs, so the tap spends nothing and opens the shop.
        GameDataManager.getInstance().addGems(-10);
        tap(game.findViewById(R.id.hintBtn));
        assertEquals(40, gems());
        assertTrue(dialogShown() instanceof DialogShop);
    }

    @Test
    public void shuffleRebuildsTheBoardForGems() throws Exception {
        WordStacksGameActivity game = (WordStacksGameActivity) open(2, 0, 2);
        WordStackView board = game.gameHelper;
        Cell before = board.grid.get(0).get(0);
        // Shuffle costs 50 gems and rebuilds the grid with new Cell objects, keeping the 3
        // remaining words.
        tap(game.findViewById(R.id.shuffleBtn));
        assertEquals(50, gems());
        StartApp.runUntil(() -> board.grid.get(0).get(0) != before);
        assertNotSame(before, board.grid.get(0).get(0));
        assertEquals(3, board.words.size());

        GameDataManager.getInstance().addGems(-10);
        // The board is settled first so the rebuild from the first shuffle has finished before the
        // second tap.
        settle(board);
        tap(game.findViewById(R.id.shuffleBtn));
        assertEquals(40, gems());
        assertTrue(dialogShown() instanceof DialogShop);
    }

    @Test
    public void headerButtonsBackAndTheTutorialHand() throws Exception {
        WordStacksGameActivity first = (WordStacksGameActivity) open(2, 0, 1);
        assertEquals("Level 1", first.headerTitle.getText().toString());
        // The first child of the ad container is an AdView.
        assertTrue(first.adContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // Level 1 shows the tutorial hand with its animator running; level 2 hides it, as checked
        // at the end.
        assertEquals(View.VISIBLE, first.tutorialHandRoot.getVisibility());
        assertNotNull(first.tutorialAnimator);

        tap(first.findViewById(R.id.settingsBtn));
        assertTrue(dialogShown() instanceof DialogSettings);
        ShadowDialog.getLatestDialog().dismiss();
        // Tapping the gems counter opens the shop.
        tap(first.gemsCount);
        assertTrue(dialogShown() instanceof DialogShop);
        ShadowDialog.getLatestDialog().dismiss();

        tap(first.backBtn);
        assertTrue(first.isFinishing());

        WordStacksGameActivity second = (WordStacksGameActivity) open(2, 0, 2);
        assertEquals(View.GONE, second.tutorialHandRoot.getVisibility());
    }

    @Test
    public void theHeaderShowsTheLevelsNumberInTheList() throws Exception {
        // Level 1 of pack 1 is opened with list number 4, and the header shows the list number.
        LevelLauncher.openLevel(menu, 2, 1, 1, 4);
        BaseGameActivity game = follow(shadowOf(menu).getNextStartedActivity());
        assertEquals("Level 4", game.headerTitle.getText().toString());
    }

    @Test
    public void pictureLevelZoomsAndItsLastWinUnlocksTheNextPack() throws Exception {
        SavedGameDaoImpl dao = (SavedGameDaoImpl) AppDatabase.getInstance().savedGameDao();
        // Levels 1 and 2 of pack 0 of game 3 are recorded as won before level 3 is played.
        dao.insertAdapter.insert(new SavedGame(3, 0, 1, 3, 5, false));
        dao.insertAdapter.insert(new SavedGame(3, 0, 2, 3, 5, false));
        PictureWordStacksGameActivity game = (PictureWordStacksGameActivity) open(3, 0, 3);
        assertTrue(game.stackController.words.containsAll(List.of("SUN", "HOT", "DAY")));

        StartApp.runUntil(() -> game.image.getDrawable() != null);
        assertNotNull(game.image.getDrawable());
        // Tapping the picture zooms it: while zoomed the image is not clickable and the dim layer
        // shows; tapping the dim layer undoes both.
        tap(game.image);
        StartApp.runUntil(() -> !game.image.isClickable());
        assertEquals(View.VISIBLE, game.dim.getVisibility());
        tap(game.dim);
        StartApp.runUntil(() -> game.image.isClickable());
        assertEquals(View.INVISIBLE, game.dim.getVisibility());

        Cell before = game.stackController.grid.get(0).get(0);
        tap(game.findViewById(R.id.shuffleBtn));
        assertEquals(50, gems());
        StartApp.runUntil(() -> game.stackController.grid.get(0).get(0) != before);

        solve(game);
        DialogWin win = (DialogWin) dialogShown();
        // Play first shows the pack-unlocked dialog; once it is dismissed, the activity starts
        // pack 1 and finishes.
        tap(win.play);
        DialogUnlockedPack unlocked = (DialogUnlockedPack) dialogShown();
        assertTrue(GameDataManager.getInstance().getUser().getUnlockedPacks().get(3).contains(1));
        unlocked.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("pack_number_extra", -1));
        assertTrue(game.isFinishing());
    }
}
