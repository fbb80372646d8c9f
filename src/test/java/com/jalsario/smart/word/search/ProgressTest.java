/*
 * Robolectric tests of the menu's progress tab in both its forms. Each test picks the form by
 * putting "new_stats_screen" into the remote config defaults cache after the menu loads.
 * startWithResults writes SavedGame rows with raw SQL before the launch, sets some user figures,
 * and opens the tab by tapping the level number. Each test then reads the figures the fragment
 * shows, taps a locked game expecting DialogUnlockGame, and taps game 3 expecting PacksFragment
 * for that game. tearDown removes the flag so no test inherits another's choice.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.smart.word.search.adapter.delegates.ProgressDelegate;
import com.jalsario.smart.word.search.fragment.GamesFragment;
import com.jalsario.smart.word.search.fragment.PacksFragment;
import com.jalsario.smart.word.search.fragment.ProgressFragment;
import com.jalsario.smart.word.search.fragment.ProgressFragmentNew;
import com.jalsario.words.database.AppDatabase;
import com.jalsario.words.database.model.User;
import com.jalsario.words.dialog.DialogUnlockGame;
import com.jalsario.words.model.GameListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.wordgame.RemoteConfigManager;
import app.wordgame.GameDataManager;

/** The progress tab, from the launcher's first screen: the statistics screen or the progress list, as the remote flag says. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

    /**
     * Set by startWithResults, which every test calls first.
     */
    MenuActivity activity;

    @Before
    public void setUp() {
        StartApp.resetApp();
    }

    @After
    public void tearDown() throws Exception {
        // Removing the key keeps one test's flag from reaching the next test through the shared
        // config object.
        RemoteConfigManager.getInstance().config.defaultConfigsCache.get().configs.remove("new_stats_screen");
        StartApp.closeDatabase();
    }

    <T extends Fragment> T fragment(Class<T> type) {
        // Counts a fragment only when it is added and has a view, so a fragment being torn down or
        // not yet created gives null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static void saveResult(int gameId, int pack, int level, int stars) {
        // Writes rows through the open helper before launch, bypassing the DAO. The values are
        // bound through bindArgs, with gems fixed at 2 and skipped at 0.
        AppDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO SavedGame (gameId, packNumber, levelNumber, stars, gems, skipped) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{gameId, pack, level, stars, 2, 0});
    }

    /** Starts the app with game 3 holding two finished levels and game 1 one, then opens the progress tab. */
    void startWithResults(boolean newStatsScreen) throws Exception {
        // The row for game 1, level 2 is stored with 0 stars and does not count as finished, which
        // the completed count of 3 bears out.
        saveResult(3, 0, 1, 3);
        saveResult(3, 0, 2, 1);
        saveResult(1, 0, 1, 2);
        saveResult(1, 0, 2, 0);
        activity = (MenuActivity) StartApp.launch();
        StartApp.runUntil(() -> activity.dataLoaded && GameDataManager.getInstance().isLoaded()
                && fragment(GamesFragment.class) != null);
        // Set after loading but before the tab opens, so the fragment created by the tap reads the
        // chosen value.
        RemoteConfigManager.getInstance().config.defaultConfigsCache.get().configs.put("new_stats_screen", String.valueOf(newStatsScreen));
        // These are the figures the statistics screen must show. gamesStarted is 2, below the 3
        // finished levels.
        User user = GameDataManager.getInstance().getUser();
        user.setGamesStarted(2);
        user.setGemsSpent(40);
        user.setHintsUsed(6);
        user.setUniqueWords(17);
        // The tap on the level number opens the progress tab, as the check on
        // progressTab.isSelected confirms.
        GamesTabTest.tap(activity.levelNumber);
    }

    @Test
    public void statisticsScreenShowsFiguresAndOpensGames() throws Exception {
        startWithResults(true);
        StartApp.runUntil(() -> fragment(ProgressFragmentNew.class) != null
                && fragment(ProgressFragmentNew.class).completedLevelsCount.getText().length() > 0);
        assertTrue(activity.progressTab.isSelected());
        ProgressFragmentNew stats = fragment(ProgressFragmentNew.class);
        // Three finished levels: two of game 3 and one of game 1.
        assertEquals("3", stats.completedLevelsCount.getText().toString());
        // played games is never shown below the finished levels
        assertEquals("3", stats.playedGamesCount.getText().toString());
        assertEquals("40", stats.gemsSpentCount.getText().toString());
        assertEquals("6", stats.hintsUsedCount.getText().toString());
        assertEquals("17", stats.foundWordsCount.getText().toString());

        // every game of the available games part shows its icon
        StartApp.runUntil(() -> {
            for (ImageView image : fragment(ProgressFragmentNew.class).gameImages) {
                if (image.getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        // Eight games, one icon each.
        assertEquals(8, stats.gameImages.size());
        // the pie shares out the finished levels: two of game 3, one of game 1
        Map<Integer, Float> slices = new HashMap<>();
        for (Map.Entry<GameListItem, Float> slice : stats.progressView.gameProgress.entrySet()) {
            slices.put(slice.getKey().getGame().getId(), slice.getValue());
        }
        assertEquals(2, slices.size());
        // Slices are angles out of 360, shared by finished levels. Game 3 has 2 of the 3, giving
        // 360 × 2 / 3 = 240, and game 1 has 1 of 3, giving 120. Games with none get no slice.
        assertEquals(240f, slices.get(3), 0.01f);
        assertEquals(120f, slices.get(1), 0.01f);

        // Game 6 is locked for this user, so its icon opens the unlock dialog. Game 3's icon opens
        // its packs.
        GamesTabTest.tap(image(stats, 6));
        assertTrue(GamesTabTest.latestDialog() instanceof DialogUnlockGame);
        GamesTabTest.latestDialog().dismiss();
        GamesTabTest.tap(image(stats, 3));
        StartApp.runUntil(() -> fragment(PacksFragment.class) != null);
        assertEquals(3, fragment(PacksFragment.class).gameId);
    }

    static ImageView image(ProgressFragmentNew stats, int gameId) {
        for (ImageView image : stats.gameImages) {
            // Each icon's tag holds its game id as a String. parseInt throws if a tag is not
            // numeric.
            if (Integer.parseInt((String) image.getTag()) == gameId) {
                return image;
            }
        }
        return null;
    }

    /** The list's row of the game, scrolled into view. */
    static ProgressDelegate.ProgressViewHolder row(RecyclerView list, int gameId) throws Exception {
        // RecyclerView attaches only the rows in view, so the loop scrolls to each position in
        // turn and lets the looper run (runUntil with a true condition) before searching the
        // attached children. It gives null when no row matches.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            StartApp.runUntil(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                // The cast requires every attached row to be a ProgressViewHolder.
                ProgressDelegate.ProgressViewHolder row = (ProgressDelegate.ProgressViewHolder) list.getChildViewHolder(list.getChildAt(i));
                if (row.game.getId() == gameId) {
                    return row;
                }
            }
        }
        return null;
    }

    @Test
    public void progressListShowsEachGamesPercentAndOpensGames() throws Exception {
        startWithResults(false);
        StartApp.runUntil(() -> fragment(ProgressFragment.class) != null
                && fragment(ProgressFragment.class).recyclerView.getChildCount() > 0);
        RecyclerView list = fragment(ProgressFragment.class).recyclerView;
        // finished (starred) levels over all levels of the game, floored
        int pictureLevels = GameDataManager.getInstance().getLevelItems(3, 0).size();
        for (int pack = 1; pack <= 6; pack++) {
            Map<Integer, ?> levels = GameDataManager.getInstance().getLevelItems(3, pack);
            pictureLevels += levels == null ? 0 : levels.size();
        }
        assertEquals((int) Math.floor(100.0f / pictureLevels * 2) + " %", row(list, 3).gameProgressText.getText().toString());
        // Game 6 has no saved rows, so it shows 0 %.
        assertEquals("0 %", row(list, 6).gameProgressText.getText().toString());
        // Game 1's total level count is not computed here, so the check only asks for a percentage
        // above zero.
        assertTrue(row(list, 1).gameProgressText.getText().toString().matches("[1-9][0-9]* %"));

        GamesTabTest.tap(row(list, 6).itemView);
        assertTrue(GamesTabTest.latestDialog() instanceof DialogUnlockGame);
        GamesTabTest.latestDialog().dismiss();
        GamesTabTest.tap(row(list, 3).itemView);
        StartApp.runUntil(() -> fragment(PacksFragment.class) != null);
        assertEquals(3, fragment(PacksFragment.class).gameId);
        // Once game 3's packs open, the back button is present and visible.
        assertNotNull(activity.backBtn);
        assertEquals(View.VISIBLE, activity.backBtn.getVisibility());
    }
}
