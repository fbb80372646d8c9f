/*
 * Robolectric tests that drive the games tab of MenuActivity, from the games list through its
 * packs, levels and level start. Each test resets the app through StartApp, launches the menu,
 * waits until the list has rows and GameDataManager is loaded, then taps views and checks user
 * state, views, toasts, dialogs and started intents. The lookup helpers only scan children the
 * RecyclerViews have laid out, so a row off screen reads as null. tap and latestDialog idle the
 * main looper for 20 ms so posted work has run before anything is asserted. The database is closed
 * after every test, and the unlock test closes and relaunches mid-test to check what was saved.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.smart.word.search.adapter.delegates.GamesRestyleEvenDelegate;
import com.jalsario.smart.word.search.adapter.delegates.GamesRestyleOddDelegate;
import com.jalsario.smart.word.search.adapter.delegates.LevelsDelegate;
import com.jalsario.smart.word.search.adapter.delegates.PacksDelegate;
import com.jalsario.smart.word.search.dialog.DialogPremium;
import com.jalsario.smart.word.search.fragment.GamesFragment;
import com.jalsario.smart.word.search.fragment.LevelsFragment;
import com.jalsario.smart.word.search.fragment.PacksFragment;
import com.jalsario.words.database.AppDatabase;
import com.jalsario.words.dialog.DialogUnlockGame;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.HintLevelItem;
import com.jalsario.words.model.Pack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.wordgame.GameDataManager;
import app.wordgame.LevelLauncher;
import h.b.a.a.c0;

/** The games tab, used by taps from the launcher's first screen: unlocks, packs, levels, a level's start. */
@RunWith(RobolectricTestRunner.class)
public class GamesTabTest {

    /**
     * Set only by start(), so fragment(), gameRow() and the tests' view checks need start() to
     * have run first.
     */
    MenuActivity activity;

    @Before
    public void setUp() {
        // Also called again inside the unlock test, which re-runs the same setup and launch path a
        // test starts with.
        StartApp.resetApp();
    }

    @After
    public void tearDown() {
        StartApp.closeDatabase();
    }

    void start() throws Exception {
        // The cast throws ClassCastException if the launched activity is not a MenuActivity.
        activity = (MenuActivity) StartApp.launch();
        // All of these must hold, because a list with no children would make every gameRow()
        // lookup return null.
        StartApp.runUntil(() -> activity.dataLoaded && fragment(GamesFragment.class) != null
                && fragment(GamesFragment.class).recyclerView.getChildCount() > 0
                && GameDataManager.getInstance().isLoaded());
    }

    <T extends Fragment> T fragment(Class<T> type) {
        // A fragment counts only while added and holding a view, so a screen left by a back press
        // reads as null; assertNull(fragment(LevelsFragment.class)) and the back-press waits
        // depend on this.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static void tap(View view) {
        // performClick() returns false when no click listener ran, so tapping a view with no
        // listener fails the test instead of passing silently.
        assertTrue(view.performClick());
        // Advances simulated time by 20 ms so handler posts and short delays queued by the click
        // have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static Dialog latestDialog() {
        // Idles first so a dialog shown from posted work exists; with no new dialog the previously
        // shown one is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return ShadowDialog.getLatestDialog();
    }

    /** The games list row of the game: its lock when locked, else its card. */
    View gameRow(Game game, boolean lock) {
        // Even and odd rows come from separate delegate holder classes with the same fields, so
        // both are checked; a game with no laid-out row gives null.
        RecyclerView list = fragment(GamesFragment.class).recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof GamesRestyleEvenDelegate.GameViewHolder) {
                GamesRestyleEvenDelegate.GameViewHolder row = (GamesRestyleEvenDelegate.GameViewHolder) holder;
                if (row.gameItem.getGame().getId() == game.getId()) {
                    // With lock true this returns the foreground view, the one tapped to unlock
                    // and later checked for GONE; otherwise the card that opens the packs.
                    return lock ? row.foreground : row.root;
                }
            } else if (holder instanceof GamesRestyleOddDelegate.GameViewHolder) {
                GamesRestyleOddDelegate.GameViewHolder row = (GamesRestyleOddDelegate.GameViewHolder) holder;
                if (row.gameItem.getGame().getId() == game.getId()) {
                    return lock ? row.foreground : row.root;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for an unknown id, so the callers' getUnlockPrice() or gameRow() calls would
     * then throw.
     */
    Game game(int id) {
        for (Game game : GameDataManager.getInstance().getGames()) {
            if (game.getId() == id) {
                return game;
            }
        }
        return null;
    }

    List<Integer> unlockedGames() {
        // Goes through getInstance() on every call, so after the relaunch it reads the user the
        // new launch loaded.
        return GameDataManager.getInstance().getUser().getUnlockedGameIds();
    }

    void setGems(int gems) {
        GameDataManager.getInstance().getUser().setGems(gems);
    }

    /** Opens the packs of an unlocked game, then the levels of its first pack. */
    RecyclerView openLevels(int gameId) throws Exception {
        // Taps the card rather than the lock, so the game must already be unlocked for the packs
        // screen to appear.
        tap(gameRow(game(gameId), false));
        StartApp.runUntil(() -> fragment(PacksFragment.class) != null
                && fragment(PacksFragment.class).recyclerView.getChildCount() > 0);
        RecyclerView packs = fragment(PacksFragment.class).recyclerView;
        // The first pack is the one left open, as unlockedGameShowsItsPacksAndBackReturnsToGames
        // checks.
        tap(((PacksDelegate.PackViewHolder) packs.getChildViewHolder(packs.getChildAt(0))).root);
        StartApp.runUntil(() -> fragment(LevelsFragment.class) != null
                && fragment(LevelsFragment.class).recyclerView.getChildCount() > 0);
        return fragment(LevelsFragment.class).recyclerView;
    }

    /**
     * Returns null when the level's cell is not laid out in the grid.
     */
    static LevelsDelegate.LevelViewHolder level(RecyclerView grid, int levelNumber) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof LevelsDelegate.LevelViewHolder
                    && ((LevelsDelegate.LevelViewHolder) holder).levelItem.getLevelNumber() == levelNumber) {
                return (LevelsDelegate.LevelViewHolder) holder;
            }
        }
        return null;
    }

    @Test
    public void lockedGameUnlocksWithEnoughGemsAndStaysUnlocked() throws Exception {
        start();
        Game cookie = game(6);
        assertFalse(unlockedGames().contains(6));

        // One gem short: the dialog stays open, a toast refuses, and game 6 stays locked.
        setGems(cookie.getUnlockPrice() - 1);
        tap(gameRow(cookie, true));
        DialogUnlockGame dialog = (DialogUnlockGame) latestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.unlockGameBtn));
        assertEquals(activity.getString(R.string.not_enough_gems_to_unlock_game), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(unlockedGames().contains(6));

        // Price plus 20, so after paying exactly 20 gems remain, checked both on the user and in
        // the header label.
        setGems(cookie.getUnlockPrice() + 20);
        tap(dialog.findViewById(R.id.unlockGameBtn));
        assertFalse(dialog.isShowing());
        assertTrue(unlockedGames().contains(6));
        assertEquals(20, GameDataManager.getInstance().getUser().getGems());
        assertEquals("20", activity.gemsCount.getText().toString());
        // The lock overlay is hidden only after the list rebinds, so the test waits rather than
        // checking at once.
        StartApp.runUntil(() -> gameRow(cookie, true) != null && gameRow(cookie, true).getVisibility() == View.GONE);

        // a restart reads the saved user
        activity.finish();
        // With the activity finished and the database closed, setUp() and start() launch again, so
        // the checks below read what the new launch loaded.
        AppDatabase.instance.close();
        setUp();
        start();
        assertTrue(unlockedGames().contains(6));
        assertEquals(20, GameDataManager.getInstance().getUser().getGems());
    }

    @Test
    public void premiumOfferStaysUnpaidUntilAPurchaseIsSet() throws Exception {
        start();
        tap(gameRow(game(6), true));
        DialogUnlockGame unlock = (DialogUnlockGame) latestDialog();
        // The premium dialog opens on top of the unlock dialog; both stay showing until a purchase
        // completes.
        tap(unlock.findViewById(R.id.premiumBtn));
        DialogPremium premium = (DialogPremium) latestDialog();
        assertTrue(premium.isShowing());

        // The buy button alone grants nothing: no VIP, game 6 still locked, both dialogs still up.
        tap(premium.premiumBtn);
        assertFalse(GameDataManager.getInstance().getUser().isVip());
        assertFalse(unlockedGames().contains(6));
        assertTrue(premium.isShowing());
        assertTrue(unlock.isShowing());

        // only the test's own call completes a purchase
        c0 purchase = new c0("premiumversion", "", "");
        // The test hands the purchase straight to the activity's billing helper; afterwards the
        // user is VIP, both dialogs are dismissed and every game id is listed as unlocked.
        activity.billingHelper.g.get(51966).a(purchase);
        assertTrue(GameDataManager.getInstance().getUser().isVip());
        assertFalse(premium.isShowing());
        assertFalse(unlock.isShowing());
        for (Game game : GameDataManager.getInstance().getGames()) {
            assertTrue(unlockedGames().contains(game.getId()));
        }
    }

    @Test
    public void unlockedGameShowsItsPacksAndBackReturnsToGames() throws Exception {
        start();
        // Game 3 is unlocked from the start, so tapping its card opens the packs screen.
        tap(gameRow(game(3), false));
        StartApp.runUntil(() -> fragment(PacksFragment.class) != null
                && fragment(PacksFragment.class).recyclerView.getChildCount() > 0);
        // The packs screen hides the bottom bar and shows the back button and the header titled
        // with R.string.packs.
        StartApp.runUntil(() -> activity.bottomBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.backBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.headerTitle.getVisibility());
        assertEquals(activity.getString(R.string.packs), activity.headerTitle.getText().toString());

        // the first pack is open, the others locked; a locked pack ignores taps
        RecyclerView packs = fragment(PacksFragment.class).recyclerView;
        List<Pack> available = GameDataManager.getInstance().getAvailablePacks(3);
        // The adapter holds only the packs getAvailablePacks(3) returns.
        assertEquals(available.size(), packs.getAdapter().getItemCount());
        PacksDelegate.PackViewHolder first = (PacksDelegate.PackViewHolder) packs.getChildViewHolder(packs.getChildAt(0));
        PacksDelegate.PackViewHolder second = (PacksDelegate.PackViewHolder) packs.getChildViewHolder(packs.getChildAt(1));
        assertEquals(View.INVISIBLE, first.lockedForeground.getVisibility());
        assertEquals(View.VISIBLE, second.lockedForeground.getVisibility());
        // Tapping a locked pack opens no levels screen.
        tap(second.root);
        assertNull(fragment(LevelsFragment.class));

        // Back returns to the games list, brings the bottom bar back and leaves the games tab
        // selected.
        activity.onBackPressed();
        StartApp.runUntil(() -> fragment(GamesFragment.class) != null && activity.bottomBar.getVisibility() == View.VISIBLE);
        assertTrue(activity.gamesTab.isSelected());
    }

    @Test
    public void openPackShowsLevelsLockedFromSavedResults() throws Exception {
        start();
        // Raw SQL inserts a result for game 3, pack 0, level 1 with 3 stars, 2 gems and not
        // skipped, before the grid is built, so the grid is built from it.
        AppDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO SavedGame (gameId, packNumber, levelNumber, stars, gems, skipped) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{3, 0, 1, 3, 2, 0});
        RecyclerView grid = openLevels(3);
        StartApp.runUntil(() -> activity.getString(R.string.levels).equals(activity.headerTitle.getText().toString()));

        // level 1 played, level 2 the current one, level 3 locked
        assertTrue(level(grid, 1).root.isEnabled());
        assertTrue(level(grid, 2).root.isEnabled());
        // The current level's cell hides its number while staying enabled.
        assertEquals(View.INVISIBLE, level(grid, 2).levelNumber.getVisibility());
        assertFalse(level(grid, 3).root.isEnabled());

        // Two back presses unwind levels to packs, then packs to games.
        activity.onBackPressed();
        StartApp.runUntil(() -> fragment(PacksFragment.class) != null && fragment(LevelsFragment.class) == null
                && activity.getString(R.string.packs).equals(activity.headerTitle.getText().toString()));
        activity.onBackPressed();
        StartApp.runUntil(() -> fragment(GamesFragment.class) != null);
    }

    @Test
    public void hintRowFollowsTheRowOfItsLevel() throws Exception {
        start();
        RecyclerView grid = openLevels(3);
        // five columns in the new levels style that the remote flag turns on, else four
        int columns = fragment(LevelsFragment.class).newLevelsStyle ? 5 : 4;
        // The adapter's item list, not the grid's children, gives positions that match the row
        // arithmetic below.
        List<?> items = ((ui.list.adapter.LevelsAdapter) grid.getAdapter()).getItems();
        // current level 1: the hint names level min(1 + 3, pack size) and stands at the start of the next row
        int hintPosition = -1;
        // Keeps the index of the last HintLevelItem; if none exists it stays -1 and the assertion
        // fails.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof HintLevelItem) {
                hintPosition = i;
            }
        }
        int packSize = GameDataManager.getInstance().getLevelItems(3, 0).size();
        // Example: with 4 columns and a pack of 10 levels, hintLevel is 4, (4 - 1) / 4 is 0, so
        // the hint sits at position 4, the first cell of row two; with a 2-level pack it still
        // sits at position columns.
        int hintLevel = Math.min(4, packSize);
        assertEquals(columns + ((hintLevel - 1) / columns) * columns, hintPosition);
    }

    @Test
    public void openLevelStartsItsGameWithTheLevelExtras() throws Exception {
        start();
        // Read before the level is opened, so the check below sees an increase of exactly one.
        int started = GameDataManager.getInstance().getUser().getGamesStarted();
        RecyclerView grid = openLevels(3);
        tap(level(grid, 1).root);

        // getNextStartedActivity() removes the intent it returns and gives null if nothing was
        // started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        // Game 3 maps to PictureWordStacks, matching names[3] in everyGameIdStartsItsOwnActivity.
        assertEquals("com.jalsario.words.game.PictureWordStacksGameActivity", intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("game_id_extra", -1));
        assertEquals(0, intent.getIntExtra("pack_number_extra", -1));
        assertEquals(1, intent.getIntExtra("level_number_extra", -1));
        assertEquals(1, intent.getIntExtra("visible_level_number_extra", -1));
        assertEquals(started + 1, GameDataManager.getInstance().getUser().getGamesStarted());
    }

    @Test
    public void everyGameIdStartsItsOwnActivity() {
        // The array index is the game id, from 0 for FillWords to 7 for WordTrip; 5 is
        // KnowledgeWords, the game KnowledgeWordsTest opens.
        String[] names = {"FillWords", "SearchFillWords", "WordStacks", "PictureWordStacks",
                "OppositeWords", "KnowledgeWords", "CookieWords", "WordTrip"};
        // get() without setup() returns the activity without running its lifecycle; here it only
        // serves as the context that starts activities.
        MenuActivity menu = org.robolectric.Robolectric.buildActivity(MenuActivity.class).get();
        for (int gameId = 0; gameId < names.length; gameId++) {
            // Pack 1, level 2 and visible number 3 are arbitrary, as only the target class is
            // checked.
            LevelLauncher.openLevel(menu, gameId, 1, 2, 3);
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals("com.jalsario.words.game." + names[gameId] + "GameActivity", intent.getComponent().getClassName());
        }
    }
}
