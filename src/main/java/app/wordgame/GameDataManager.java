/*
 * Singleton that holds the app's game data. It loads each game type's levels from raw resources
 * into per-pack maps, keeps the single user row from the Room database in memory, and answers
 * progress queries by joining loaded levels with SavedGame rows. Each loader skips work when its
 * map is already filled, so loadAll can be called repeatedly, usually from LoadDataTask or
 * LevelCountTask off the main thread. getLevelItems returns null, and isLoaded returns false,
 * until all eight level maps are non-empty. User changes such as gems, hints, VIP and unlocks
 * mutate the cached User and are then written back through saveUser.
 */
package app.wordgame;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.res.ResourcesCompat;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.database.AppDatabase;
import com.jalsario.words.database.model.SavedGame;
import com.jalsario.words.database.model.User;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.LevelItem;
import com.jalsario.words.model.Pack;
import com.jalsario.words.model.UserLevel;
import com.jalsario.words.model.WordsLevel;
import com.jalsario.words.model.cookie_words.JsonCookieWordsLevel;
import com.jalsario.words.model.fill_words.FillWordsLevelJson;
import com.jalsario.words.model.knowledge_words.JsonKnowledgeLevel;
import com.jalsario.words.model.oposite_words.JsonOppositeLevel;
import com.jalsario.words.model.picture_word_stacks.PictureWordStacksLevel;
import com.jalsario.words.model.search_fill_words.SearchFillWordsLevel;
import com.jalsario.words.model.word_trip.JsonWordTripLevel;

import com.wordgames.core.model.DataLoadedEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint suppression covers the Integer-keyed HashMaps used for the level maps, the unlocked
 * packs and the count results. Game ids 0 to 7 choose the level map in getLevelItems and
 * LevelCountTask, and pack ids 0 to 6 index both the Pack list and the map keys.
 */
@SuppressLint("UseSparseArrays")
public class GameDataManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built manager.
     */
    public static volatile GameDataManager instance;
    /**
     * Filled lazily by getTypeface and then reused for every later call.
     */
    public Typeface typeface;
    /**
     * Filled lazily by getAlphabet from a raw resource, or from the fixed fallback string if
     * reading fails.
     */
    public String alphabet;

    /**
     * Built on first use by getGames. The list order is the display order, not the id order.
     */
    public List<Game> games;
    /**
     * Set true only at the very end of loadAll. Reset to false by loadAll on entry and by
     * getLevelItems whenever any level map is missing or empty.
     */
    public boolean levelsLoaded;
    /**
     * In-memory copy of the single user row. Mutators change this object and then persist it with
     * saveUser.
     */
    public User user;

    /**
     * Each of these eight maps holds one game type's levels keyed by pack index. The line-based
     * loaders subtract one from the file's pack number, so file pack 1 lands at key 0, matching
     * Pack ids. The two Gson-loaded maps (fill words and cookie words) take their keys exactly as
     * written in the JSON.
     */
    public Map<Integer, List<FillWordsLevelJson>> fillWordsLevels;
    public Map<Integer, List<WordsLevel>> wordStacksLevels;
    public Map<Integer, List<JsonOppositeLevel>> oppositeWordsLevels;
    public Map<Integer, List<JsonKnowledgeLevel>> knowledgeWordsLevels;
    public Map<Integer, List<PictureWordStacksLevel>> pictureWordStacksLevels;
    public Map<Integer, List<SearchFillWordsLevel>> searchFillWordsLevels;
    public Map<Integer, List<JsonCookieWordsLevel>> cookieWordsLevels;
    public Map<Integer, List<JsonWordTripLevel>> wordTripLevels;

    /**
     * Pack ids 0 to 6 match their positions in the packs list. The last constructor argument
     * doubles from pack to pack after the first: 150, 300, 600, 1200, 2400, 4800.
     */
    public Pack simplePack = new Pack(0, R.string.pack_name_simple, 0, R.array.packs_simple, 0);
    public Pack normalPack = new Pack(1, R.string.pack_name_normal, 0, R.array.packs_normal, 150);
    public Pack extraPack = new Pack(2, R.string.pack_name_extra, 0, R.array.packs_extra, 300);
    public Pack hardPack = new Pack(3, R.string.pack_name_hard, 0, R.array.packs_hard, 600);
    public Pack veryHardPack = new Pack(4, R.string.pack_name_very_hard, 0, R.array.packs_very_gard, 1200);
    public Pack impossiblePack = new Pack(5, R.string.pack_name_impossible, 0, R.array.packs_impossible, 2400);
    public Pack kingPack = new Pack(6, R.string.pack_name_king, 0, R.array.packs_king, 4800);

    /**
     * Double-brace initialisation runs in textual field order, so this list must stay below the
     * seven pack fields; declared above them, it would be filled with nulls. getAvailablePacks
     * relies on this order to derive its per-pack multiplier.
     */
    public final List<Pack> packs = new ArrayList<Pack>() {{
        add(simplePack);
        add(normalPack);
        add(extraPack);
        add(hardPack);
        add(veryHardPack);
        add(impossiblePack);
        add(kingPack);
    }};

    /**
     * getUserLevel takes the first entry whose isInBounds accepts the user's points. The second
     * and third values of consecutive entries are contiguous (0–9, 10–24, 25–49, and so on), and
     * the last entry runs to Integer.MAX_VALUE.
     */
    public List<UserLevel> userLevels = new ArrayList<UserLevel>() {{
        add(new UserLevel(1, 0, 9));
        add(new UserLevel(2, 10, 24));
        add(new UserLevel(3, 25, 49));
        add(new UserLevel(4, 50, 99));
        add(new UserLevel(5, 100, 199));
        add(new UserLevel(6, 200, 350));
        add(new UserLevel(7, 351, 538));
        add(new UserLevel(8, 539, 764));
        add(new UserLevel(9, 765, 1046));
        add(new UserLevel(10, 1047, 1400));
        add(new UserLevel(11, 1401, 1839));
        add(new UserLevel(12, 1840, 2411));
        add(new UserLevel(13, 2412, 3153));
        add(new UserLevel(14, 3154, 4118));
        add(new UserLevel(15, 4119, Integer.MAX_VALUE));
    }};

    /**
     * Double-checked locking. The unsynchronised first check avoids taking the lock once the
     * instance exists, and the second check inside the lock stops two racing threads from both
     * constructing one.
     */
    public static GameDataManager getInstance() {
        if (instance == null) {
            synchronized (GameDataManager.class) {
                if (instance == null) {
                    instance = new GameDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Construction reads and possibly inserts the user row on the calling thread, so the first
     * getInstance call performs database work.
     */
    public GameDataManager() {
        createUserIfMissing();
    }

    /**
     * Writes the whole cached user back. Every mutator below calls this after changing the cached
     * object, so there is no separate dirty tracking.
     */
    public final void saveUser() {
        AppDatabase.getInstance().userDao().updateUser(user);
    }

    /**
     * Adds a signed amount to the balance. For example, with 100 gems, addGems(-30) leaves 70 gems
     * and raises gemsSpent by 30, while addGems(30) only raises the balance to 130.
     */
    public void addGems(int value) {
        User user = getUser();

        user.setGems(user.getGems() + value);
        // Only spending is tracked in gemsSpent; earnings change the balance alone.
        if (value < 0) {
            user.setGemsSpent(user.getGemsSpent() + Math.abs(value));
        }

        saveUser();
    }

    /**
     * Loads the stored user. If none exists, it inserts a default one and then reloads it, so
     * after this call user reflects the database row.
     */
    public final void createUserIfMissing() {
        user = AppDatabase.getInstance().userDao().getUser();
        if (user == null) {
            // A fresh user starts with only game id 3 unlocked, which getGames places first in the
            // list.
            List<Integer> unlockedGames = new ArrayList<>();
            unlockedGames.add(3);

            // Game 3 also gets pack 0 unlocked; without this entry the unlocked pack map would
            // hold nothing for the starting game.
            Map<Integer, List<Integer>> unlockedPacks = new HashMap<>();
            List<Integer> packs = new ArrayList<>();
            packs.add(0);
            unlockedPacks.put(3, packs);

            RoomDatabase database = AppDatabase.getInstance();
            UserSaveTask userInserter = new UserSaveTask(unlockedGames, unlockedPacks);
            // The insert runs inside an explicit transaction. endTransaction in the finally block
            // commits only if setTransactionSuccessful was reached, so an exception from run()
            // rolls the insert back.
            database.beginTransaction();
            try {
                userInserter.run();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            // Re-reads instead of building the User in memory, so the cached object matches what
            // was actually stored.
            user = AppDatabase.getInstance().userDao().getUser();
        }
    }

    /**
     * Lazily reads the alphabet resource once and caches it. Later calls return the cached string
     * without touching resources.
     */
    public String getAlphabet() {
        if (alphabet == null) {
            try {
                InputStream inputStream = WordApp.instance.getResources().openRawResource(R.raw.alphabet);

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int i;
                byte[] buffer = new byte[100];
                // Copies the stream in 100-byte chunks into a growing buffer; read returns -1 at
                // end of stream.
                while ((i = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, i);
                }
                inputStream.close();
                // Decoding happens only after all bytes are collected, so a multi-byte UTF-8
                // character split across two chunks is still decoded correctly.
                alphabet = byteArrayOutputStream.toString("UTF-8");

            } catch (IOException e) {
                // On a read failure the alphabet falls back to this fixed string and is cached, so
                // the resource is not retried later.
                alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                e.printStackTrace();
            }
        }

        return alphabet;
    }

    /**
     * Linear search over the lazily built game list. Returns null when no game has the given id.
     */
    public Game getGame(int gameId) {
        if (games == null) {
            getGames();
        }

        for (Game game : getGames()) {
            if (game.getId() == gameId) {
                return game;
            }
        }

        return null;
    }

    /**
     * Builds a new list on each call, one item per game in getGames order, using each game's id as
     * the item id.
     */
    public List<GameListItem> getGameListItems() {
        List<GameListItem> gameListItems = new ArrayList<>();
        for (Game game : getGames()) {
            gameListItems.add(new GameListItem(game.getId(), game));
        }
        return gameListItems;
    }

    /**
     * Maps game ids 0 to 6 to id plus 2 (0 gives 2, 6 gives 8). Any other id, including 7, gives
     * 0.
     */
    public final int getPackMultiplier(int gameId) {
        switch (gameId) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 8;
            default:
                return 0;
        }
    }

    /**
     * For one game, returns the packs that have loaded levels, after updating each such pack's
     * totals and progress in place. The Pack objects are the shared fields of this manager, so the
     * updated values are seen by every holder of them. If the levels are not loaded, getLevelItems
     * returns null for every pack and the result is empty.
     */
    public List<Pack> getAvailablePacks(int gameId) {
        List<Pack> availablePacks = new ArrayList<>();
        // gems per level start at 2 for the first pack and grow by one with every following pack
        int packMultiplier = 2;
        for (Pack pack : packs) {
            boolean isAvailable = false;
            // Null here means the level maps are not all loaded; an empty map means this game has
            // no levels in this pack. Either way the pack is left out.
            Map<Integer, LevelItem> levelItems = getLevelItems(gameId, pack.getId());
            if (levelItems != null && levelItems.size() != 0) {
                isAvailable = true;
                // Total gems are the level count times the position-based multiplier. For example,
                // 30 levels in the pack at index 1 (multiplier 3) give 90 total gems.
                pack.setTotalLevels(getLevelItems(gameId, pack.getId()).size());
                pack.setTotalGems(pack.getTotalLevels() * packMultiplier);

                int currentGems = 0;
                // Sums the gems stored for every saved level of this game and pack. The query
                // object comes from Room's pool and is released in the finally block together with
                // the cursor.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT sum(gems) FROM SavedGame WHERE gameId = ? AND packNumber = ?", 2);
                query.bindLong(1, gameId);
                query.bindLong(2, pack.getId());
                Cursor cursor = AppDatabase.getInstance().query(query);
                try {
                    // The aggregate query yields one row; currentGems stays 0 only if no row comes
                    // back.
                    if (cursor.moveToFirst()) {
                        currentGems = cursor.getInt(0);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // Progress is a percentage of starred levels rounded up. For example, 30 levels
                // give 100/30 ≈ 3.33 per level, and 7 starred levels give 23.33, which becomes 24.
                pack.setCurrentGems(currentGems);

                float gemsPerOneLevel = 100.0f / levelItems.size();
                int countStarredGames = AppDatabase.getInstance().savedGameDao().countStarredGamesInPack(gameId, pack.getId());
                pack.setLevelsProgress((int) Math.ceil(gemsPerOneLevel * countStarredGames));
            }

            if (isAvailable) {
                availablePacks.add(pack);
            }
            // Incremented for every pack, available or not, so each pack's multiplier depends on
            // its position in packs rather than on how many packs were added.
            packMultiplier++;
        }
        return availablePacks;
    }

    /**
     * Loads the font resource once and reuses it; a null result from getFont would be retried on
     * the next call.
     */
    public Typeface getTypeface() {
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(WordApp.instance, R.font.fira_sans_semi_bold);
        }

        return typeface;
    }

    /**
     * Builds the game list once. Its order (ids 3, 1, 6, 2, 7, 0, 5, 4) is the order used by
     * getGameListItems, setVip and unlockAllGames.
     */
    public List<Game> getGames() {
        if (games == null) {

            games = new ArrayList<>();

            // The first argument is the game id, which getLevelItems and LevelCountTask use to
            // choose the level map: 0 fill words, 1 search fill, 2 word stacks, 3 picture word
            // stacks, 4 opposite, 5 knowledge, 6 cookie, 7 word trip.
            games.add(new Game(3, R.string.picture_word_stacks, "#66ccff", R.array.game_picture, null, 1, 0, false));
            games.add(new Game(1, R.string.search_fill_words_game_name, "#1b9ff7", R.array.game_search, null, 5, 0, false));
            games.add(new Game(6, R.string.cookie_words, "#FFE263", R.array.game_cookie, null, 6, 500, false));
            games.add(new Game(2, R.string.word_stacks, "#ffaa59", R.array.game_stack, null, 7, 1000, false));
            games.add(new Game(7, R.string.word_trip, "#46CC95", R.array.game_trip, null, 8, 1500, false));
            games.add(new Game(0, R.string.fill_words_game_name, "#d7799c", R.array.game_fill, null, 9, 2000, false));
            games.add(new Game(5, R.string.knowledge_words, "#CC2679", R.array.game_knowledge, null, 11, 3000, false));
            games.add(new Game(4, R.string.opposite_words, "#CC26C3", R.array.game_opposite, null, 13, 4000, false));
        }

        return games;
    }

    /**
     * Returns the levels of one game and pack keyed by level number, with stars and skipped flags
     * taken from saved progress. Returns null when levels are not fully loaded, and an empty map
     * for an unknown game id or a pack with no levels.
     */
    public Map<Integer, LevelItem> getLevelItems(int gameId, int packNumber) {
        // Any one missing or empty map makes the whole call fail and clears levelsLoaded; isLoaded
        // depends on this check.
        if (fillWordsLevels == null || fillWordsLevels.isEmpty() || searchFillWordsLevels == null || searchFillWordsLevels.isEmpty() ||
                wordStacksLevels == null || wordStacksLevels.isEmpty() || pictureWordStacksLevels == null || pictureWordStacksLevels.isEmpty() ||
                oppositeWordsLevels == null || oppositeWordsLevels.isEmpty() || knowledgeWordsLevels == null || knowledgeWordsLevels.isEmpty() ||
                cookieWordsLevels == null || cookieWordsLevels.isEmpty() || wordTripLevels == null || wordTripLevels.isEmpty()) {
            levelsLoaded = false;
            return null;
        }

        // Reads every saved row for this game and pack through a raw cursor. Column indexes are
        // looked up once, before the loop, and getColumnIndexOrThrow fails fast if the table lacks
        // any of them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SavedGame WHERE gameId = ? AND packNumber = ?", 2);
        query.bindLong(1, gameId);
        query.bindLong(2, packNumber);
        Cursor cursor = AppDatabase.getInstance().query(query);
        List<SavedGame> savedGames;
        try {
            int uidColumn = cursor.getColumnIndexOrThrow("uid");
            int gameIdColumn = cursor.getColumnIndexOrThrow("gameId");
            int packNumberColumn = cursor.getColumnIndexOrThrow("packNumber");
            int levelNumberColumn = cursor.getColumnIndexOrThrow("levelNumber");
            int starsColumn = cursor.getColumnIndexOrThrow("stars");
            int gemsColumn = cursor.getColumnIndexOrThrow("gems");
            int skippedColumn = cursor.getColumnIndexOrThrow("skipped");
            // The list is sized from the cursor's row count to avoid regrowing while rows are
            // copied.
            savedGames = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int savedGameId = cursor.getInt(gameIdColumn);
                int savedPackNumber = cursor.getInt(packNumberColumn);
                int savedLevelNumber = cursor.getInt(levelNumberColumn);
                int stars = cursor.getInt(starsColumn);
                int gems = cursor.getInt(gemsColumn);
                // SQLite stores booleans as integers, so any non-zero value counts as skipped.
                boolean skipped = cursor.getInt(skippedColumn) != 0;
                SavedGame savedGame = new SavedGame(savedGameId, savedPackNumber, savedLevelNumber, stars, gems, skipped);
                savedGame.setUid(cursor.getInt(uidColumn));
                savedGames.add(savedGame);
            }
        } finally {
            cursor.close();
            query.release();
        }

        // One LevelItem per defined level, keyed by its level number. If two levels share a
        // number, the later one replaces the earlier.
        HashMap<Integer, LevelItem> items = new HashMap<>();

        // Every branch looks up the pack's list in its game's map. A null list leaves items empty
        // rather than failing.
        switch (gameId) {
            case 0:
                List<FillWordsLevelJson> fillWordsLevelList = fillWordsLevels.get(packNumber);
                if (fillWordsLevelList != null) {
                    for (FillWordsLevelJson fillWordsLevelJson : fillWordsLevelList) {
                        int levelNumber = fillWordsLevelJson.getLevelNumber();
                        items.put(levelNumber, new LevelItem(gameId, packNumber, levelNumber, 0, 0, false));
                    }
                }
                break;
            case 1:
                List<SearchFillWordsLevel> searchFillWordsLevelList = searchFillWordsLevels.get(packNumber);
                if (searchFillWordsLevelList != null) {
                    for (SearchFillWordsLevel searchFillWordsLevel : searchFillWordsLevelList) {
                        int levelNumber = searchFillWordsLevel.getLevelNumber();
                        items.put(levelNumber, new LevelItem(gameId, packNumber, levelNumber, 0, 0, false));
                    }
                }
                break;
            case 2:
                List<WordsLevel> wordsLevelList = wordStacksLevels.get(packNumber);
                if (wordsLevelList != null) {
                    for (WordsLevel wordsLevel : wordsLevelList) {
                        int levelNumber = wordsLevel.getLevelNumber();
                        items.put(levelNumber, new LevelItem(gameId, packNumber, levelNumber, 0, 0, false));
                    }
                }
                break;
            case 3:
                List<PictureWordStacksLevel> pictureWordStacksLevels = this.pictureWordStacksLevels.get(packNumber);
                if (pictureWordStacksLevels != null) {
                    for (PictureWordStacksLevel pictureWordStacksLevel : pictureWordStacksLevels) {
                        int levelNumber = pictureWordStacksLevel.getLevelNumber();
                        items.put(levelNumber, new LevelItem(gameId, packNumber, levelNumber, 0, 0, false));
                    }
                }
                break;
            case 4:
                List<JsonOppositeLevel> oppositeLevelList = oppositeWordsLevels.get(packNumber);
                if (oppositeLevelList != null) {
                    for (JsonOppositeLevel oppositeWordsLevel : oppositeLevelList) {
                        int levelNumber = oppositeWordsLevel.getLevelNumber();
                        items.put(levelNumber, new LevelItem(gameId, packNumber, levelNumber, 0, 0, false));
                    }
                }
                break;
            case 5:
                List<JsonKnowledgeLevel> knowledgeLevels = knowledgeWordsLevels.get(packNumber);
                if (knowledgeLevels != null) {
                    for (JsonKnowledgeLevel knowledgeLevel : knowledgeLevels) {
                        int levelNumber = knowledgeLevel.getLevelNumber();
                        items.put(levelNumber, new LevelItem(gameId, packNumber, levelNumber, 0, 0, false));
                    }
                }
                break;
            case 6:
                List<JsonCookieWordsLevel> cookieWordsLevels = this.cookieWordsLevels.get(packNumber);
                if (cookieWordsLevels != null) {
                    for (JsonCookieWordsLevel cookieWordsLevel : cookieWordsLevels) {
                        int levelNumber = cookieWordsLevel.getLevelNumber();
                        items.put(levelNumber, new LevelItem(gameId, packNumber, levelNumber, 0, 0, false));
                    }
                }
                break;
            case 7:
                List<JsonWordTripLevel> wordTripLevels = this.wordTripLevels.get(packNumber);
                if (wordTripLevels != null) {
                    for (JsonWordTripLevel wordTripLevel : wordTripLevels) {
                        int levelNumber = wordTripLevel.getLevelNumber();
                        items.put(levelNumber, new LevelItem(gameId, packNumber, levelNumber, 0, 0, false));
                    }
                }
                break;
            default:
                break;
        }

        // Overlays saved progress onto the level items. Saved rows whose level number has no
        // matching item are ignored, and only stars and the skipped flag are copied.
        for (SavedGame savedGame : savedGames) {
            LevelItem levelItem = items.get(savedGame.getLevelNumber());
            if (levelItem != null) {
                levelItem.setStars(savedGame.getStars());
                levelItem.setSkipped(savedGame.isSkipped());
            }
        }

        return items;
    }

    /**
     * Reloads, or creates, the user if the cached reference is null, so callers always get the
     * database row.
     */
    public User getUser() {
        if (user == null) {
            createUserIfMissing();
        }

        return user;
    }

    /**
     * Walks userLevels in order and returns the first entry that accepts the user's points, or
     * null if none does.
     */
    public UserLevel getUserLevel() {
        int points = getUser().getPoints();
        for (UserLevel userLevel : userLevels) {
            if (userLevel.isInBounds(points)) {
                return userLevel;
            }
        }

        return null;
    }

    /**
     * A level counts as saved when any SavedGame row exists for it, whatever its stars.
     */
    public boolean isLevelSaved(int gameId, int packNumber, int levelNumber) {
        SavedGame savedGame = AppDatabase.getInstance().savedGameDao().findSavedGame(gameId, packNumber, levelNumber);

        return savedGame != null;
    }

    /**
     * The word-trip, pack-0 lookup is used as a probe: getLevelItems returns null whenever any of
     * the eight maps is missing or empty. Even when all maps are filled, the result is still the
     * flag, which loadAll sets only after every loader has finished.
     */
    public boolean isLoaded() {

        // This probe also runs a database query, so each isLoaded call hits the database once.
        if (getLevelItems(7, 0) == null) {
            levelsLoaded = false;
        }

        return levelsLoaded;
    }

    /**
     * Runs all eight loaders in sequence. Each skips work if its map is already filled, so calling
     * this again only loads what is still missing.
     */
    public final void loadAll() {
        // Cleared first so that isLoaded reports false while loading is in progress or if a loader
        // throws part-way through.
        levelsLoaded = false;
        loadFillWords();
        loadSearchFillWords();
        loadWordStacks();
        loadPictureWordStacks();
        loadOppositeWords();
        loadKnowledgeWords();
        loadCookieWords();
        loadWordTrip();

        // Reached only if no loader threw; a malformed resource line leaves the flag false.
        levelsLoaded = true;
    }

    /**
     * Counts one more hint used and persists the user immediately.
     */
    public void useHint() {
        User user = getUser();
        user.setHintsUsed(user.getHintsUsed() + 1);
        saveUser();
    }

    /**
     * Stores the ads flag on the user and persists it at once.
     */
    public void setAdsRemoved2(boolean value) {
        User user = getUser();
        user.setAdsRemoved(value);
        saveUser();
    }

    /**
     * Persists the VIP flag first, then grants every game not yet unlocked without charging gems.
     * Setting false keeps any games already unlocked.
     */
    public void setVip(boolean value) {
        User user = getUser();
        user.setVip(value);

        saveUser();

        // unlockGame saves the user again for each game it unlocks.
        if (value) {
            for (Game game : getGames()) {
                if (!user.getUnlockedGameIds().contains(game.getId())) {
                    unlockGame(game, false);
                }
            }
        }
    }

    /**
     * Records a shared-preferences flag, then unlocks each missing game for free. apply() writes
     * the preference asynchronously.
     */
    public void unlockAllGames() {
        PreferenceManager.getDefaultSharedPreferences(WordApp.instance).edit().putBoolean("all_games_unlocked", true).apply();
        for (Game game : getGames()) {
            unlockGameIfNeeded(game);
        }
    }

    /**
     * Adds the game to the unlocked list and unlocks its first pack. When buy is true, the unlock
     * price is subtracted without checking the balance, so callers decide affordability.
     */
    public void unlockGame(Game game, boolean buy) {
        User user = getUser();
        user.getUnlockedGameIds().add(game.getId());

        // A purchase lowers the balance and raises gemsSpent by the same price, matching the
        // accounting in addGems.
        if (buy) {
            user.setGems(user.getGems() - game.getUnlockPrice());
            user.setGemsSpent(user.getGemsSpent() + game.getUnlockPrice());
        }

        // The game's pack list is created on demand, and put stores it back so a newly created
        // list is attached to the user.
        List<Integer> packs = user.getUnlockedPacks().get(game.getId());
        if (packs == null) {
            packs = new ArrayList<>();
        }

        // Pack 0 is appended on each call, whether or not it is already in the list.
        packs.add(0);
        user.getUnlockedPacks().put(game.getId(), packs);

        saveUser();
    }

    /**
     * Unlocks the game for free unless its id is already among the unlocked ids.
     */
    public void unlockGameIfNeeded(Game game) {
        List<Integer> unlockedGameIds = getUser().getUnlockedGameIds();
        for (Integer unlockedGameId : unlockedGameIds) {
            if (game.getId() == unlockedGameId) {
                return;
            }
        }

        unlockGame(game, false);
    }

    /**
     * Parses the cookie-words JSON once into a map from pack key to level list. Gson converts the
     * JSON object's keys to Integer, and the keys are kept as written.
     */
    public final void loadCookieWords() {
        if (cookieWordsLevels != null && cookieWordsLevels.size() > 0) {
            return;
        }

        InputStream inputStream = WordApp.instance.getResources().openRawResource(R.raw.cookie_words);

        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the full generic type, so Gson builds Integer
        // keys and typed level objects instead of raw maps.
        Type type = new TypeToken<Map<Integer, List<JsonCookieWordsLevel>>>() {
        }.getType();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        // A JSON syntax error surfaces as an unchecked Gson exception from here; only the close
        // below catches IOException.
        cookieWordsLevels = gson.fromJson(reader, type);
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same Gson loading as the cookie words, for fill-words levels; level numbers come from the
     * JSON rather than from file order.
     */
    public final void loadFillWords() {
        if (fillWordsLevels != null && fillWordsLevels.size() > 0) {
            return;
        }

        InputStream inputStream = WordApp.instance.getResources().openRawResource(R.raw.fill_words);

        Gson gson = new Gson();
        Type type = new TypeToken<Map<Integer, List<FillWordsLevelJson>>>() {
        }.getType();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        fillWordsLevels = gson.fromJson(reader, type);
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses comma-separated lines: pack number (1-based), question, answer, then letters. A field
     * that is exactly "|" switches from the top group to the bottom group. For example,
     * "2,Q,A,C,A,T,|,D,O,G" adds a level to pack key 1 with top [C, A, T] and bottom [D, O, G].
     */
    public final void loadKnowledgeWords() {

        if (knowledgeWordsLevels != null && knowledgeWordsLevels.size() > 0) {
            return;
        }

        // The map is created before parsing so that each line can append to its pack's list as it
        // is read.
        knowledgeWordsLevels = new HashMap<>();

        try {
            InputStream rawResource = WordApp.instance.getResources().openRawResource(R.raw.knowledge_words);
            BufferedReader reader = new BufferedReader(new InputStreamReader(rawResource));
            String line = reader.readLine();
            while (line != null) {
                if (TextUtils.isEmpty(line)) {
                    line = reader.readLine();
                    continue;
                }

                // String.split drops trailing empty fields, so a line ending in commas can still
                // fall below the minimum of four fields and throw.
                String[] split = line.split(",");
                if (split.length < 4) {
                    throw new RuntimeException("Wrong data in line \"" + line + "\"");
                }

                // File pack numbers are 1-based and become 0-based keys; a non-numeric value
                // throws NumberFormatException.
                int packNumber = Integer.parseInt(split[0].trim()) - 1;
                String question = split[1].trim();
                String answer = split[2].trim();
                if (TextUtils.isEmpty(question) || TextUtils.isEmpty(answer)) {
                    throw new RuntimeException("Empty task in line \"" + line + "\"");
                }

                List<String> topItems = new ArrayList<>();
                List<String> bottomItems = new ArrayList<>();
                // Fields from index 3 onward go to the top group until the separator is seen.
                // Blank fields are skipped, and the kept fields are uppercased but not trimmed.
                boolean isItemsAtTheTop = true;
                for (int i = 3; i < split.length; i++) {
                    if (TextUtils.isEmpty(split[i].trim())) {
                        continue;
                    }

                    // The comparison is made on the untrimmed field, so only a field that is
                    // exactly "|" acts as the separator.
                    if (split[i].equals("|")) {
                        isItemsAtTheTop = false;
                        continue;
                    }

                    if (isItemsAtTheTop) {
                        topItems.add(split[i].toUpperCase());
                    } else {
                        bottomItems.add(split[i].toUpperCase());
                    }
                }

                List<JsonKnowledgeLevel> knowledgeLevels = knowledgeWordsLevels.get(packNumber);
                if (knowledgeLevels == null) {
                    knowledgeLevels = new ArrayList<>();
                    knowledgeWordsLevels.put(packNumber, knowledgeLevels);
                }
                // Level numbers are 1-based and follow file order within each pack, because they
                // are taken from the current list size.
                knowledgeLevels.add(new JsonKnowledgeLevel(knowledgeLevels.size() + 1, question, answer, topItems, bottomItems));

                line = reader.readLine();
            }
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses lines of pack number, question and word fields. The non-blank trimmed words must be
     * even in number: the first half become the associated words and the second half the
     * opposites. Words keep their case.
     */
    public final void loadOppositeWords() {

        if (oppositeWordsLevels != null && oppositeWordsLevels.size() > 0) {
            return;
        }

        oppositeWordsLevels = new HashMap<>();

        try {
            InputStream rawResource = WordApp.instance.getResources().openRawResource(R.raw.opposite_words);
            BufferedReader reader = new BufferedReader(new InputStreamReader(rawResource));
            String line = reader.readLine();
            while (line != null) {
                if (TextUtils.isEmpty(line)) {
                    line = reader.readLine();
                    continue;
                }

                String[] split = line.split(",");
                if (split.length < 4) {
                    throw new RuntimeException("Wrong data in line \"" + line + "\"");
                }

                int packNumber = Integer.parseInt(split[0].trim()) - 1;
                String question = split[1].trim();
                if (TextUtils.isEmpty(question)) {
                    throw new RuntimeException("Empty task in line \"" + line + "\"");
                }

                // Fields from index 2 onward are the words; blank fields are dropped before the
                // parity check, so empty columns do not affect pairing.
                List<String> items = new ArrayList<>();
                for (int i = 2; i < split.length; i++) {
                    if (TextUtils.isEmpty(split[i].trim())) {
                        continue;
                    }

                    items.add(split[i].trim());
                }

                // For example, "1,Q,hot,up,cold,down" gives the four words [hot, up, cold, down],
                // an even count that passes this check.
                if (items.size() % 2 != 0) {
                    throw new RuntimeException("Different count of Associated and Opposite words at line \"" + line + "\"");
                }

                List<JsonOppositeLevel> oppositeWordsLevels = this.oppositeWordsLevels.get(packNumber);
                if (oppositeWordsLevels == null) {
                    oppositeWordsLevels = new ArrayList<>();
                    this.oppositeWordsLevels.put(packNumber, oppositeWordsLevels);
                }

                // With that example, half is 2, so the associated words are [hot, up] and the
                // opposites are [cold, down]. subList returns views backed by items, a list local
                // to this line.
                int half = items.size() / 2;
                JsonOppositeLevel oppositeWordsLevel = new JsonOppositeLevel(question, oppositeWordsLevels.size() + 1, items.subList(0, half), items.subList(half, items.size()));
                oppositeWordsLevels.add(oppositeWordsLevel);

                line = reader.readLine();
            }
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses lines of pack number, image name, word and letters, needing at least five fields. The
     * image name must be non-empty, but the word is not checked.
     */
    public final void loadPictureWordStacks() {

        if (pictureWordStacksLevels != null && pictureWordStacksLevels.size() > 0) {
            return;
        }

        pictureWordStacksLevels = new HashMap<>();

        try {
            InputStream rawResource = WordApp.instance.getResources().openRawResource(R.raw.picture_word_stacks);
            BufferedReader reader = new BufferedReader(new InputStreamReader(rawResource));
            String line = reader.readLine();
            while (line != null) {
                if (TextUtils.isEmpty(line)) {
                    line = reader.readLine();
                    continue;
                }
                String[] split = line.split(",");
                // Five fields means at least two letter fields follow the pack, image and word.
                if (split.length < 5) {
                    throw new RuntimeException("Wrong data in line \"" + line + "\"");
                }

                int packNumber = Integer.parseInt(split[0].trim()) - 1;
                String image = split[1].trim();
                if (TextUtils.isEmpty(image)) {
                    throw new RuntimeException("Empty fileName in line \"" + line + "\"");
                }
                // The word is kept as written, while the letters below are trimmed and uppercased.
                String word = split[2].trim();

                List<String> items = new ArrayList<>();
                for (int i = 3; i < split.length; i++) {
                    if (TextUtils.isEmpty(split[i].trim())) {
                        continue;
                    }

                    items.add(split[i].trim().toUpperCase());
                }

                List<PictureWordStacksLevel> pictureWordStacksLevels = this.pictureWordStacksLevels.get(packNumber);
                if (pictureWordStacksLevels == null) {
                    pictureWordStacksLevels = new ArrayList<>();
                    this.pictureWordStacksLevels.put(packNumber, pictureWordStacksLevels);
                }

                PictureWordStacksLevel pictureWordStacksLevel = new PictureWordStacksLevel(pictureWordStacksLevels.size() + 1, word, items, image);
                pictureWordStacksLevels.add(pictureWordStacksLevel);

                line = reader.readLine();
            }
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses lines of pack number, grid rows, grid columns, task text and then words, needing at
     * least five fields. The words are trimmed, uppercased and kept in file order.
     */
    public final void loadSearchFillWords() {

        if (searchFillWordsLevels != null && searchFillWordsLevels.size() > 0) {
            return;
        }

        searchFillWordsLevels = new HashMap<>();

        try {
            InputStream rawResource = WordApp.instance.getResources().openRawResource(R.raw.search_fill_words);
            BufferedReader reader = new BufferedReader(new InputStreamReader(rawResource));
            String line = reader.readLine();
            while (line != null) {
                if (TextUtils.isEmpty(line)) {
                    line = reader.readLine();
                    continue;
                }
                String[] split = line.split(",");
                if (split.length < 5) {
                    throw new RuntimeException("Wrong data in line \"" + line + "\"");
                }

                int packNumber = Integer.parseInt(split[0].trim()) - 1;
                // Rows and columns must parse as integers, otherwise NumberFormatException stops
                // the whole load.
                int rows = Integer.parseInt(split[1].trim());
                int columns = Integer.parseInt(split[2].trim());
                String task = split[3].trim();
                if (TextUtils.isEmpty(task)) {
                    throw new RuntimeException("Empty task in line \"" + line + "\"");
                }

                List<String> items = new ArrayList<>();
                for (int i = 4; i < split.length; i++) {
                    if (TextUtils.isEmpty(split[i].trim())) {
                        continue;
                    }

                    items.add(split[i].trim().toUpperCase());
                }

                List<SearchFillWordsLevel> searchFillWordsLevelList = searchFillWordsLevels.get(packNumber);
                if (searchFillWordsLevelList == null) {
                    searchFillWordsLevelList = new ArrayList<>();
                    searchFillWordsLevels.put(packNumber, searchFillWordsLevelList);
                }

                SearchFillWordsLevel searchFillWordsLevel = new SearchFillWordsLevel(searchFillWordsLevelList.size() + 1, task, rows, columns, items);
                searchFillWordsLevelList.add(searchFillWordsLevel);

                line = reader.readLine();
            }
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses lines of pack number, task text and then words, needing at least four fields. The
     * words are trimmed and uppercased; level numbers follow file order within each pack.
     */
    public final void loadWordStacks() {
        if (wordStacksLevels != null && wordStacksLevels.size() > 0) {
            return;
        }

        wordStacksLevels = new HashMap<>();

        try {
            InputStream rawResource = WordApp.instance.getResources().openRawResource(R.raw.word_stacks);
            BufferedReader reader = new BufferedReader(new InputStreamReader(rawResource));
            String line = reader.readLine();
            while (line != null) {
                if (TextUtils.isEmpty(line)) {
                    line = reader.readLine();
                    continue;
                }
                String[] split = line.split(",");
                if (split.length < 4) {
                    throw new RuntimeException("Wrong data in line \"" + line + "\"");
                }

                int packNumber = Integer.parseInt(split[0].trim()) - 1;
                String task = split[1].trim();
                if (TextUtils.isEmpty(task)) {
                    throw new RuntimeException("Empty task in line \"" + line + "\"");
                }

                List<String> items = new ArrayList<>();
                for (int i = 2; i < split.length; i++) {
                    if (TextUtils.isEmpty(split[i].trim())) {
                        continue;
                    }

                    items.add(split[i].trim().toUpperCase());
                }

                List<WordsLevel> wordsLevels = wordStacksLevels.get(packNumber);
                if (wordsLevels == null) {
                    wordsLevels = new ArrayList<>();
                    wordStacksLevels.put(packNumber, wordsLevels);
                }

                WordsLevel wordsLevel = new WordsLevel(wordsLevels.size() + 1, task, items);
                wordsLevels.add(wordsLevel);

                line = reader.readLine();
            }
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses lines of pack number, question and then words, needing at least four fields. The
     * question is lowercased, and the level is also given its 0-based pack key.
     */
    public final void loadWordTrip() {
        if (wordTripLevels != null && wordTripLevels.size() > 0) {
            return;
        }

        wordTripLevels = new HashMap<>();

        try {
            InputStream rawResource = WordApp.instance.getResources().openRawResource(R.raw.word_trip_levels);
            BufferedReader reader = new BufferedReader(new InputStreamReader(rawResource));
            String line = reader.readLine();
            while (line != null) {
                if (TextUtils.isEmpty(line)) {
                    line = reader.readLine();
                    continue;
                }
                String[] split = line.split(",");
                if (split.length < 4) {
                    throw new RuntimeException("Wrong data in line \"" + line + "\"");
                }

                int packNumber = Integer.parseInt(split[0].trim()) - 1;
                // The question is trimmed and lowercased before the emptiness check, so a
                // whitespace-only question also throws.
                String question = split[1].trim().toLowerCase();
                if (TextUtils.isEmpty(question)) {
                    throw new RuntimeException("Empty task in line \"" + line + "\"");
                }

                List<String> items = new ArrayList<>();
                for (int i = 2; i < split.length; i++) {
                    if (TextUtils.isEmpty(split[i].trim())) {
                        continue;
                    }

                    // Unlike the other loaders, each word is stored exactly as read: neither
                    // trimmed nor case-changed. Only the blank check uses the trimmed form.
                    items.add(split[i]);
                }

                List<JsonWordTripLevel> wordsLevels = wordTripLevels.get(packNumber);
                if (wordsLevels == null) {
                    wordsLevels = new ArrayList<>();
                    wordTripLevels.put(packNumber, wordsLevels);
                }

                // The pack passed here is the 0-based key, not the number written in the file.
                JsonWordTripLevel wordTripLevel = new JsonWordTripLevel(packNumber, wordsLevels.size() + 1, question, items);
                wordsLevels.add(wordTripLevel);

                line = reader.readLine();
            }
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Background task that waits until all levels are loaded and then reports, for each game id 0
     * to 7, a pair of (starred levels, total levels). The pair is delivered to the callback on the
     * main thread.
     */
    public static class LevelCountTask extends AsyncTask<Void, Void, Map<Integer, Pair<Integer, Integer>>> {

        public final CountsCallback callback;

        public LevelCountTask(CountsCallback callback) {
            this.callback = callback;
        }

        @Override
        public Map<Integer, Pair<Integer, Integer>> doInBackground(Void... voids) {

            GameDataManager gameDataManager = GameDataManager.getInstance();

            // Polls every 100 ms. Each failed check triggers loadAll, whose loaders skip maps that
            // are already filled, so repeated calls only retry what is still missing. If a
            // resource keeps failing to parse, this loop does not end.
            while (true) {
                if (gameDataManager.isLoaded()) {
                    break;
                } else {
                    try {
                        Thread.sleep(100);
                        // An interrupt during the sleep is swallowed, so the loop simply checks
                        // again.
                        GameDataManager.getInstance().loadAll();
                    } catch (InterruptedException e) {
                        // do nothing
                    }
                }
            }

            // Only pack keys 0 to 6 are summed, so levels stored under any other key (possible for
            // the JSON-loaded games) are left out of the totals.
            int[] packNumbers = {0, 1, 2, 3, 4, 5, 6};
            Map<Integer, Pair<Integer, Integer>> map = new HashMap<>();

            // The completed count comes from the database across all packs of the game, while the
            // total is summed from the loaded level lists.
            int countAllFillCompleted = AppDatabase.getInstance().savedGameDao().countStarredGames(0);
            int countAllFillWords = 0;
            for (int packNumber : packNumbers) {
                List<FillWordsLevelJson> fillWordsLevels = gameDataManager.fillWordsLevels.get(packNumber);
                if (fillWordsLevels != null) {
                    countAllFillWords += fillWordsLevels.size();
                }
            }
            // The pair holds first the completed count and second the total. For example, 12
            // starred out of 90 levels gives (12, 90) under key 0.
            map.put(0, new Pair<>(countAllFillCompleted, countAllFillWords));

            int countAllSearchFillCompleted = AppDatabase.getInstance().savedGameDao().countStarredGames(1);
            int countAllSearchFillWords = 0;
            for (int packNumber : packNumbers) {
                List<SearchFillWordsLevel> searchFillLevels = gameDataManager.searchFillWordsLevels.get(packNumber);
                if (searchFillLevels != null) {
                    countAllSearchFillWords += searchFillLevels.size();
                }
            }
            map.put(1, new Pair<>(countAllSearchFillCompleted, countAllSearchFillWords));

            int countAllWordsCompleted = AppDatabase.getInstance().savedGameDao().countStarredGames(2);
            int countAllWords = 0;
            for (int packNumber : packNumbers) {
                List<WordsLevel> wordLevels = gameDataManager.wordStacksLevels.get(packNumber);
                if (wordLevels != null) {
                    countAllWords += wordLevels.size();
                }
            }
            map.put(2, new Pair<>(countAllWordsCompleted, countAllWords));

            int countAllPictureCompleted = AppDatabase.getInstance().savedGameDao().countStarredGames(3);
            int countAllPictures = 0;
            for (int packNumber : packNumbers) {
                List<PictureWordStacksLevel> pictureLevels = gameDataManager.pictureWordStacksLevels.get(packNumber);
                if (pictureLevels != null) {
                    countAllPictures += pictureLevels.size();
                }
            }
            map.put(3, new Pair<>(countAllPictureCompleted, countAllPictures));

            int countAllOppositeCompleted = AppDatabase.getInstance().savedGameDao().countStarredGames(4);
            int countAllOpposites = 0;
            for (int packNumber : packNumbers) {
                List<JsonOppositeLevel> oppositeLevels = gameDataManager.oppositeWordsLevels.get(packNumber);
                if (oppositeLevels != null) {
                    countAllOpposites += oppositeLevels.size();
                }
            }
            map.put(4, new Pair<>(countAllOppositeCompleted, countAllOpposites));

            int countAllKnowledgeCompleted = AppDatabase.getInstance().savedGameDao().countStarredGames(5);
            int countAllKnowledge = 0;
            for (int packNumber : packNumbers) {
                List<JsonKnowledgeLevel> knowledgeLevels = gameDataManager.knowledgeWordsLevels.get(packNumber);
                if (knowledgeLevels != null) {
                    countAllKnowledge += knowledgeLevels.size();
                }
            }
            map.put(5, new Pair<>(countAllKnowledgeCompleted, countAllKnowledge));

            int countAllCookieCompleted = AppDatabase.getInstance().savedGameDao().countStarredGames(6);
            int countAllCookies = 0;
            for (int packNumber : packNumbers) {
                List<JsonCookieWordsLevel> cookieWordsLevels = gameDataManager.cookieWordsLevels.get(packNumber);
                if (cookieWordsLevels != null) {
                    countAllCookies += cookieWordsLevels.size();
                }
            }
            map.put(6, new Pair<>(countAllCookieCompleted, countAllCookies));

            int countAllWordTripCompleted = AppDatabase.getInstance().savedGameDao().countStarredGames(7);
            int countAllWordsTrip = 0;
            for (int packNumber : packNumbers) {
                List<JsonWordTripLevel> wordTripLevels = gameDataManager.wordTripLevels.get(packNumber);
                if (wordTripLevels != null) {
                    countAllWordsTrip += wordTripLevels.size();
                }
            }
            map.put(7, new Pair<>(countAllWordTripCompleted, countAllWordsTrip));

            return map;
        }

        @Override
        public void onPostExecute(Map<Integer, Pair<Integer, Integer>> counts) {
            // AsyncTask runs onPostExecute on the main thread, so the callback may touch UI
            // directly.
            callback.onCountsLoaded(counts);
        }

        /**
         * Receives the per-game map, keyed by game id, of (completed, total) pairs.
         */
        public interface CountsCallback {

            void onCountsLoaded(Map<Integer, Pair<Integer, Integer>> counts);
        }
    }

    /**
     * Loads all level data off the main thread and then announces completion on the event bus.
     */
    public static class LoadDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            GameDataManager.getInstance().loadAll();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Posted as a sticky event so subscribers that register after loading has finished
            // still receive it.
            EventBus.getDefault().postSticky(new DataLoadedEvent());
        }
    }
}
