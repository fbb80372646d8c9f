/*
 * Robolectric tests of MenuActivity, the screen the launcher opens. Each test first calls start(),
 * which launches the app through StartApp and polls until the activity's data, the games list rows
 * and GameDataManager have all loaded. The test then taps views or sends back presses and checks
 * what the screen shows. The helpers all read the activity field that start() sets, so start()
 * must run before any of them. Taps and dialog lookups advance the main looper by 20 ms so that
 * click handlers and dialog shows posted to it run before the assertions.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.smart.word.search.adapter.delegates.GamesRestyleEvenDelegate;
import com.jalsario.smart.word.search.adapter.delegates.GamesRestyleOddDelegate;
import com.jalsario.smart.word.search.fragment.GamesFragment;
import com.jalsario.words.dialog.DialogExit;
import com.jalsario.words.dialog.DialogSettings;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.wordgame.GameDataManager;

/** The first screen, started from the launcher intent and used by taps. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Stays null until start() assigns it, which is why every test calls start() before anything
     * else.
     */
    MenuActivity activity;

    @Before
    public void setUp() throws Exception {
        StartApp.resetApp();
    }

    @After
    public void tearDown() {
        StartApp.closeDatabase();
    }

    void start() throws Exception {
        activity = (MenuActivity) StartApp.launch();
        // runUntil re-checks the whole condition until it holds. gamesFragment() is tested for
        // null before its recyclerView is read, because the fragment may not be attached yet. The
        // child count ensures at least one row is laid out for the tests that read rows.
        StartApp.runUntil(() -> activity.dataLoaded && gamesFragment() != null
                && gamesFragment().recyclerView.getChildCount() > 0
                && GameDataManager.getInstance().isLoaded());
    }

    /**
     * Scans the fragments the activity's fragment manager holds and gives the first GamesFragment.
     * It gives null when there is none, and bottomBarSwitchesTabs relies on that after switching
     * away from the games tab.
     */
    GamesFragment gamesFragment() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GamesFragment) {
                return (GamesFragment) fragment;
            }
        }
        return null;
    }

    /**
     * performClick returns false when the view has no click listener, so the assertion fails on a
     * tap that reaches nothing. The 20 ms idle then runs whatever the click posted.
     */
    void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Idles first, because a dialog shown from a posted task does not exist until the main looper
     * runs that task.
     */
    static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsTheEightGamesAndTheHeader() throws Exception {
        start();

        List<String> names = new ArrayList<>();
        // Items with a negative id are not games and are skipped, so only game rows are cast to
        // GameListItem.
        for (ListItem item : gamesFragment().adapter.getItems()) {
            if (item.getId() >= 0) {
                names.add(activity.getString(((GameListItem) item).getGame().getName()));
            }
        }
        List<String> expected = new ArrayList<>();
        for (Game game : GameDataManager.getInstance().getGames()) {
            expected.add(activity.getString(game.getName()));
        }
        // The shown names must match GameDataManager's games one for one and in the same order,
        // each compared by its resolved string.
        assertEquals(expected, names);

        // The fresh app shows 100 gems and level 1 in the header.
        assertEquals("100", activity.gemsCount.getText().toString());
        assertEquals("1", activity.levelNumber.getText().toString());
        assertEquals(View.VISIBLE, activity.levelNumberContainer.getVisibility());
        // the letters background stays in the screen while the remote flag is on
        assertNotNull(activity.parallaxBackground.getParent());
    }

    @Test
    public void lockedGamesAreMarkedFromTheUnlockedList() throws Exception {
        start();
        RecyclerView list = gamesFragment().recyclerView;
        int locked = 0;
        int unlockedRows = 0;
        // getChildCount counts only the rows currently laid out, so only the visible games are
        // checked, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            Game game;
            View lock;
            // Even and odd rows come from different delegates, each with its own holder type and
            // lock view. Holders of any other type are skipped.
            if (holder instanceof GamesRestyleEvenDelegate.GameViewHolder) {
                game = ((GamesRestyleEvenDelegate.GameViewHolder) holder).gameItem.getGame();
                lock = ((GamesRestyleEvenDelegate.GameViewHolder) holder).lock;
            } else if (holder instanceof GamesRestyleOddDelegate.GameViewHolder) {
                game = ((GamesRestyleOddDelegate.GameViewHolder) holder).gameItem.getGame();
                lock = ((GamesRestyleOddDelegate.GameViewHolder) holder).lock;
            } else {
                continue;
            }
            boolean unlocked = GameDataManager.getInstance().getUser().getUnlockedGameIds().contains(game.getId());
            // A game whose id is among the user's unlocked ids has its lock GONE; every other game
            // shows it as VISIBLE.
            assertEquals(unlocked ? View.GONE : View.VISIBLE, lock.getVisibility());
            if (unlocked) {
                unlockedRows++;
            } else {
                locked++;
            }
        }
        // Requiring both counts above zero makes the test fail when the visible rows are all
        // locked or all unlocked.
        assertTrue(locked > 0 && unlockedRows > 0);
    }

    @Test
    public void bottomBarSwitchesTabs() throws Exception {
        start();
        // After the progress tab is selected, the GamesFragment is no longer in the fragment
        // manager, so gamesFragment() gives null.
        tap(activity.progressTab);
        assertTrue(activity.progressTab.isSelected());
        assertFalse(activity.gamesTab.isSelected());
        assertNull(gamesFragment());

        tap(activity.shopTab);
        assertTrue(activity.shopTab.isSelected());

        // Going back to games puts a GamesFragment in again, which may need more looper time, so
        // the test polls for it.
        tap(activity.gamesTab);
        StartApp.runUntil(() -> gamesFragment() != null);
        assertTrue(activity.gamesTab.isSelected());
        assertNotNull(gamesFragment());
    }

    @Test
    public void backOpensExitDialogThatConfirmsOrCancels() throws Exception {
        start();
        // A back press shows DialogExit instead of finishing the activity.
        activity.onBackPressed();
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof DialogExit);
        assertTrue(dialog.isShowing());

        // "no" closes the dialog and leaves the activity running. A second back press must show
        // the dialog again, and only "yes" finishes the activity.
        tap(dialog.findViewById(R.id.no));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = latestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.yes));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsChoiceIsStoredAndShownAgain() throws Exception {
        start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Uses the same default, true, as the check after the tap, so a missing key counts as
        // sound on in both reads.
        boolean soundBefore = prefs.getBoolean("soundEnabled", true);

        tap(activity.findViewById(R.id.settingsBtn));
        DialogSettings settings = (DialogSettings) latestDialog();
        // Polls until the switch shows a drawable before its image is read.
        StartApp.runUntil(() -> settings.soundSwitch.getDrawable() != null);
        // The drawable's constant state identifies which image the switch shows. It is kept to
        // compare with the reopened dialog.
        Object shownBefore = settings.soundSwitch.getDrawable().getConstantState();
        tap(settings.soundSwitch);
        // A single tap flips the stored "soundEnabled" value.
        assertEquals(!soundBefore, prefs.getBoolean("soundEnabled", true));
        settings.dismiss();

        tap(activity.findViewById(R.id.settingsBtn));
        DialogSettings reopened = (DialogSettings) latestDialog();
        StartApp.runUntil(() -> reopened.soundSwitch.getDrawable() != null);
        // A new dialog instance proves that its switch state was not carried over from the first
        // dialog object.
        assertFalse(reopened == settings);
        // The reopened switch shows a different image than before the tap, so the stored choice is
        // read back when the dialog opens.
        assertFalse(shownBefore.equals(reopened.soundSwitch.getDrawable().getConstantState()));
    }
}
