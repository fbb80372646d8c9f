/*
 * Checks the app's start-up under Robolectric. The application must be an AppModule with a store.
 * Running GameDataManager's LoadDataTask must load eight games, each with levels in pack 0, post a
 * sticky DataLoadedEvent and give the new user 100 gems and game 3. The CSV packs must be re-keyed
 * from 0. An unlocked game must be saved and then read back by a fresh GameDataManager. Every test
 * starts from StartApp.resetApp() and closes the database afterwards, so no test sees another's
 * singletons or open database.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalsario.words.database.model.User;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.WordsLevel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.wordgame.GameDataManager;
import app.wordgame.WordApp;
import com.wordgames.core.model.DataLoadedEvent;

/** The app's start-up as the host runs it: AppModule, then the data load that the program starts. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void setUp() {
        // singletons of an earlier test's application point at its deleted files
        StartApp.resetApp();
    }

    @After
    public void tearDown() {
        StartApp.closeDatabase();
    }

    /**
     * Runs the task, blocks on get() until its background work ends, then idles the main looper so
     * that whatever the task posted to the main thread has run before the caller asserts on the
     * loaded state.
     */
    static void loadData() throws Exception {
        GameDataManager.LoadDataTask task = new GameDataManager.LoadDataTask();
        task.execute();
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startLoadsEveryGameAndCreatesTheUser() throws Exception {
        // The application object is checked before any data is loaded, so the store must already
        // exist straight after start-up.
        assertTrue(WordApp.instance instanceof AppModule);
        assertNotNull(WordApp.instance.store);

        loadData();

        GameDataManager data = GameDataManager.getInstance();
        assertTrue(data.isLoaded());
        // A sticky event stays on the default bus after it is posted, so it can be read here even
        // though this test registered no subscriber.
        assertNotNull(EventBus.getDefault().getStickyEvent(DataLoadedEvent.class));
        for (Game game : data.getGames()) {
            // Only pack 0 of each game is checked; the message names the game whose pack came back
            // empty.
            assertFalse("levels of game " + game.getId(), data.getLevelItems(game.getId(), 0).isEmpty());
        }
        // The count comes after the loop because an empty game list would pass the loop unnoticed.
        assertEquals(8, data.getGames().size());

        User user = data.getUser();
        assertEquals(100, user.getGems());
        // game 3 is the new user's; FirstLevelUnlocker adds game 1 while the remote version is 0
        assertEquals(Arrays.asList(3, 1), user.getUnlockedGameIds());
        // A new user holds only pack 0 of their starting game 3.
        assertEquals(Arrays.asList(0), user.getUnlockedPacks().get(3));
    }

    @Test
    public void csvPacksAreShiftedToZeroAndBlankLinesSkipped() throws Exception {
        loadData();
        GameDataManager data = GameDataManager.getInstance();

        // word_stacks.csv numbers its packs 1 to 3 and has a blank line between packs 1 and 2
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2)), data.wordStacksLevels.keySet());
        List<WordsLevel> secondPack = data.wordStacksLevels.get(1);
        assertEquals(1, secondPack.get(0).getLevelNumber());
        // Levels inside a pack run from 1 up to the pack's size. For example, a pack of 12 levels
        // must start at 1 and end at 12.
        assertEquals(secondPack.size(), secondPack.get(secondPack.size() - 1).getLevelNumber());
        // Only the length is compared: the first level of file pack 2 has an eight-letter task,
        // the length of VEHICLES.
        assertEquals("VEHICLES".length(), secondPack.get(0).getTask().length());
    }

    @Test
    public void userListsSurviveSaveAndReload() throws Exception {
        // This test never runs loadData; getInstance alone is enough to reach the user and the
        // games.
        GameDataManager data = GameDataManager.getInstance();
        // Unlocking with true costs 500 gems. From 100 this leaves 100 - 500 = -400, so the charge
        // is not limited to the gems the user holds.
        data.unlockGame(data.getGame(6), true);

        // Clearing the singleton makes getInstance build a new manager, so the user below is read
        // from what was saved rather than taken from the object that unlockGame changed.
        GameDataManager.instance = null;
        User reloaded = GameDataManager.getInstance().getUser();
        // The list keeps unlock order: game 3 from the new user, then game 6.
        assertEquals(Arrays.asList(3, 6), reloaded.getUnlockedGameIds());
        assertEquals(Arrays.asList(0), reloaded.getUnlockedPacks().get(6));
        assertEquals(100 - 500, reloaded.getGems());
        assertEquals(500, reloaded.getGemsSpent());
    }
}
