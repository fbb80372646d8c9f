/*
 * Grid of levels for one game, showing either one pack or all available packs merged. onCreate
 * reads the game id, pack number and packs flag from the arguments plus the new-levels-style flag,
 * and onViewCreated styles the top area. onResume rebuilds the list each time: it collects,
 * numbers and sorts level items, picks the level to scroll to, may insert a hint about player win
 * rates and binds a LevelsAdapter. If level data is not ready it starts the load task instead.
 * Hint entries are cached in the static GameData.entries map, keyed by game and pack, and reused
 * on later visits.
 */
package com.jalsario.smart.word.search.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.HintLevelItem;
import com.jalsario.words.model.InvisibleLevelItem;
import com.jalsario.words.model.LevelItem;
import com.jalsario.words.model.ListItem;
import com.jalsario.words.model.Pack;

import app.level.theme.LevelThemes;
import ui.list.adapter.LevelsAdapter;
import app.fragment.listeners.BaseLayoutFragment;
import app.fragment.listeners.LevelNumberComparator;
import app.fragment.listeners.LevelSpanSizeLookup;
import app.fragment.listeners.LevelsDelegateListener;
import app.wordgame.GameDataManager;
import app.wordgame.RemoteConfigManager;
import app.wordgame.WordApp;
import app.game.data.GameData;
import app.game.data.LevelEntry;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LevelsFragment extends BaseLayoutFragment {

    /**
     * Fallback for missing int arguments; it equals Java's default, so absent arguments give the
     * same values.
     */
    public static final int DEFAULT_VALUE = 0;

    public boolean packsEnabled;

    public int gameId;

    public int packNumber;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.topContainer)
    public View topContainer;

    @BindView(R.id.backgroundImage)
    public ImageView backgroundImage;

    public boolean newLevelsStyle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the three fields keep false, 0 and 0.
        if (args != null && !args.isEmpty()) {
            packsEnabled = args.getBoolean("packs_enabled_extra", false);
            gameId = args.getInt("game_id_extra", DEFAULT_VALUE);
            packNumber = args.getInt("pack_number_extra", DEFAULT_VALUE);
        }
        // Read here because onViewCreated and onResume both rely on it, and both run after
        // onCreate.
        newLevelsStyle = RemoteConfigManager.getInstance().config.getBoolean("new_levels_style");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        GameDataManager gameDataManager = GameDataManager.getInstance();
        Map<Integer, LevelItem> levels = null;
        // Single-pack mode uses that pack's map directly; a null result leads to the load-task
        // branch.
        if (packsEnabled) {
            levels = gameDataManager.getLevelItems(gameId, packNumber);
        } else {
            // Merged keys are key plus pack id times 1000, so pack 2 level 5 becomes 2005, and the
            // TreeMap orders by pack first while per-pack keys stay below 1000.
            TreeMap<Integer, LevelItem> treeMap = new TreeMap<>();
            levels = treeMap;
            for (Pack pack : gameDataManager.getAvailablePacks(gameId)) {
                Map<Integer, LevelItem> levelItemMap = gameDataManager.getLevelItems(gameId, pack.getId());
                if (levelItemMap == null) {
                    // One pack without level data discards the whole merge, so the load task runs
                    // instead.
                    levels = null;
                    break;
                } else {
                    for (Integer key : levelItemMap.keySet()) {
                        treeMap.put(key + pack.getId() * 1000, levelItemMap.get(key));
                    }
                }
            }
        }

        if (levels != null) {
            // Items follow the map's iteration order, which for the merged TreeMap is pack then
            // level.
            List<ListItem> items = new ArrayList<>(levels.values());

            int index = 1;
            for (ListItem item : items) {
                // A single pack keeps each item's id as its list number; merged packs are
                // renumbered 1, 2, 3 in map order, so numbering runs continuously across packs.
                if (item instanceof LevelItem) {
                    ((LevelItem) item).setListLevelNumber(packsEnabled ? item.getId() : index++);
                }
            }
            Collections.sort(items, LevelNumberComparator.INSTANCE);

            // Stays -1 unless a level qualifies. With stars 3,2,0,0 the target is the third
            // level's number, and with 3,3,3 it is the last level's number.
            int availableToScrollTo = -1;
            for (ListItem item : items) {
                // The target is the list number of the first level that has 0 stars.
                if (item instanceof LevelItem && ((LevelItem) item).getStars() == 0) {
                    availableToScrollTo = ((LevelItem) item).getListLevelNumber();
                    break;
                } else {
                    // if last level has >=1 stars that means we completed whole game
                    if (item instanceof LevelItem) {
                        // Only the item in the last list position can set the fallback target.
                        if (items.indexOf(item) == items.size() - 1) {
                            LevelItem lastLevel = (LevelItem) item;
                            if (lastLevel.getStars() > 0) {
                                availableToScrollTo = lastLevel.getListLevelNumber();
                            }
                        }
                    }
                }
            }

            recyclerView.setHasFixedSize(true);

            // The new style uses five columns; otherwise four.
            int totalColumns = newLevelsStyle ? 5 : 4;

            List<LevelEntry> entries = new ArrayList<>();
            if (RemoteConfigManager.getInstance().config.getBoolean("hints_enabled")) {
                // Lookup uses packNumber from the arguments even in merged mode. A missing game or
                // pack gives an empty list.
                Map<Integer, List<LevelEntry>> knownGameEntries = GameData.entries.get(gameId);
                List<LevelEntry> knownEntries;
                if (knownGameEntries == null) {
                    knownEntries = Collections.emptyList();
                } else {
                    knownEntries = knownGameEntries.get(packNumber);
                    if (knownEntries == null) {
                        knownEntries = Collections.emptyList();
                    }
                }

                LevelEntry hintEntry = null;
                // Reuses the first cached entry, in stored order, whose level is at or beyond the
                // target.
                for (LevelEntry entry : knownEntries) {
                    if (entry.value >= availableToScrollTo) {
                        hintEntry = entry;
                        break;
                    }
                }

                if (hintEntry == null) {
                    Map<Integer, LevelItem> levelItemMap = gameDataManager.getLevelItems(gameId, packNumber);
                    // Must be non-null here, since size() is called outside the try block.
                    int totalLevels = levelItemMap.size();
                    // Hint sits three levels past the target, capped at the pack size: target 7 of
                    // 20 gives 10, and target 19 gives 20.
                    int hintLevel = Math.min(availableToScrollTo + 3, totalLevels);
                    int percent;
                    try {
                        // interpolate between this pack's win percent and the previous pack's one
                        int packPercent = GameData.starScoresByPack.get(gameId).get(packNumber);
                        percent = packPercent + (int) ((1.0F - (float) hintLevel / GameDataManager.getInstance().getLevelItems(gameId, packNumber).size())
                                * ((packNumber == 0 ? 100 : GameData.starScoresByPack.get(gameId).get(packNumber - 1)) - packPercent));
                    } catch (Exception e) {
                        // Any exception while reading the scores falls back to 45 percent.
                        e.printStackTrace();
                        percent = 45;
                    }
                    String text = WordApp.instance.getString(R.string.only_players_win_level, percent);
                    // The entry's value is the same capped hint level computed above.
                    hintEntry = new LevelEntry(text, Math.min(availableToScrollTo + 3, totalLevels), packNumber, gameId);

                    // Creates the nested maps on demand and stores the entry, so later visits with
                    // a target at or below this level reuse it.
                    Map<Integer, List<LevelEntry>> gameEntries = GameData.entries.get(gameId);
                    if (gameEntries == null) {
                        gameEntries = new HashMap<>();
                        GameData.entries.put(gameId, gameEntries);
                    }

                    List<LevelEntry> packEntries = gameEntries.get(packNumber);
                    if (packEntries == null) {
                        packEntries = new ArrayList<>();
                        gameEntries.put(packNumber, packEntries);
                    }
                    packEntries.add(hintEntry);
                }

                // When hints are enabled, exactly one entry is added per resume.
                entries.add(hintEntry);
            }

            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), totalColumns);
            for (LevelEntry entry : entries) {
                // Start of the row after the one holding level value. With 5 columns, value 10
                // gives 5 + 1×5 = 10, and value 12 gives 5 + 2×5 = 15.
                int position = totalColumns + ((entry.value - 1) / totalColumns) * totalColumns;
                // Pads with invisible cells up to the position, so the insert below stays in
                // range.
                if (position > items.size()) {
                    for (int i = items.size(); i < position; i++) {
                        items.add(new InvisibleLevelItem());
                    }
                }
                items.add(position, new HintLevelItem(entry));
            }

            // The span lookup receives the same entries and column count used to place the hints.
            layoutManager.setSpanSizeLookup(new LevelSpanSizeLookup(this, entries, totalColumns));
            recyclerView.setLayoutManager(layoutManager);
            // Every slot stays 0 unless gameId is 0 to 7, which fills three selector drawables
            // followed by three number colors.
            int[] levelStyles = new int[6];
            switch (gameId) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    levelStyles = new int[]{R.drawable.default_fill_words_level_selector,
                            R.drawable.passed_fill_words_level_selector,
                            R.drawable.current_fill_words_level_selector,
                            ContextCompat.getColor(getActivity(), R.color.fill_words_default_level_number_color),
                            ContextCompat.getColor(getActivity(), R.color.fill_words_passed_level_number_color),
                            ContextCompat.getColor(getActivity(), R.color.fill_words_current_level_number_color)};
                    break;
            }

            LevelsDelegateListener delegateListener = new LevelsDelegateListener(this);
            LevelsAdapter adapter = new LevelsAdapter(items, availableToScrollTo, levelStyles, entries, delegateListener);
            recyclerView.setAdapter(adapter);

            // List numbers start at 1 and adapter positions at 0, hence the minus one.
            recyclerView.scrollToPosition(availableToScrollTo - 1);
        } else {
            // The list is not built in this call; a later resume picks up the loaded data.
            new GameDataManager.LoadDataTask().execute();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The new style sets the theme icon as the background image and a top-to-bottom gradient
        // from primary to accent color on the top area.
        if (newLevelsStyle) {
            LevelThemes.Theme theme = LevelThemes.getTheme(gameId, packNumber);
            Picasso.get().load(theme.iconResId).into(backgroundImage, null);
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(theme.primaryColor), Color.parseColor(theme.accentColor)});
            drawable.setCornerRadius(0);
            topContainer.setBackground(drawable);
        }
        // For game ids 0 to 5 this replaces any gradient set above with a solid color, so the
        // gradient remains only for other ids.
        switch (gameId) {
            case 0:
                topContainer.setBackgroundResource(R.color.colorLevelsBackground);
                break;
            case 1:
                topContainer.setBackgroundResource(R.color.colorLevelsBackground);
                break;
            case 2:
                topContainer.setBackgroundResource(R.color.colorLevelsBackground);
                break;
            case 3:
                topContainer.setBackgroundResource(R.color.colorLevelsBackground);
                break;
            case 4:
                topContainer.setBackgroundResource(R.color.colorLevelsBackground);
                break;
            case 5:
                topContainer.setBackgroundResource(R.color.colorLevelsBackground);
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_levels;
    }
}
