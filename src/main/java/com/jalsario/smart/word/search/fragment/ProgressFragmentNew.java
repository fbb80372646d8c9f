/*
 * Fills a statistics screen from the GameDataManager singleton and the static WordDictionary
 * counters. It then starts two LevelCountTask runs: one reports to a ProgressRefreshListener, the
 * other to this fragment through onCountsLoaded. onCountsLoaded adds up completed levels across
 * games and overwrites the played-games figure that onViewCreated wrote first. Each of the eight
 * game icons carries its game id as a String tag, and the game's locked or unlocked state picks
 * both the icon and the click listener.
 */
package com.jalsario.smart.word.search.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.Game;
import com.jalsario.words.ui.ProgressView;

import app.wordgame.GameDataManager;
import app.promo.WordDictionary;
import app.fragment.listeners.BaseLayoutFragment;
import app.fragment.listeners.GameStartClickListener;
import app.fragment.listeners.ProgressRefreshListener;
import app.fragment.listeners.UnlockDialogStartListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProgressFragmentNew extends BaseLayoutFragment
        implements GameDataManager.LevelCountTask.CountsCallback {

    @BindView(R.id.header_level_text)
    public TextView userLevel;

    @BindView(R.id.header_unique_count_text)
    public TextView uniqueWordsCounter;

    @BindView(R.id.my_stats_played_games_value)
    public TextView playedGamesCount;

    @BindView(R.id.my_stats_levels_complete_value)
    public TextView completedLevelsCount;

    @BindView(R.id.my_stats_gems_spent_value)
    public TextView gemsSpentCount;

    @BindView(R.id.my_stats_hints_used_value)
    public TextView hintsUsedCount;

    @BindView(R.id.my_stats_found_words_value)
    public TextView foundWordsCount;

    @BindView(R.id.my_stats_found_words_unique_value)
    public TextView statsUniqueWordsCount;

    @BindView(R.id.my_stats_found_words_unique_simple_value)
    public TextView statsUniqueWordsSimpleCount;

    @BindView(R.id.my_stats_found_words_unique_complex_value)
    public TextView statsUniqueWordsComplexCount;

    @BindView(R.id.progressView)
    public ProgressView progressView;

    /**
     * The list follows this id order. Each of these views needs a tag holding a decimal game id,
     * because onViewCreated parses it with Integer.parseInt.
     */
    @BindViews({
            R.id.available_games_game1_image, R.id.available_games_game2_image,
            R.id.available_games_game3_image, R.id.available_games_game4_image,
            R.id.available_games_game5_image, R.id.available_games_game6_image,
            R.id.available_games_game7_image, R.id.available_games_game8_image
    })
    public List<ImageView> gameImages;

    public GamesFragment.OnGameSelectedListener gameListener;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_statistics;
    }

    // The host context must be an Activity implementing OnGameSelectedListener.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast acts as a type check: a context that is not an Activity fails here with the
            // "must be Activity" message.
            Activity activity = (Activity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must be Activity");
        }

        try {
            gameListener = (GamesFragment.OnGameSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnGameSelectedListener");
        }
    }

    // Drops the host listener.
    @Override
    public void onDetach() {
        super.onDetach();
        gameListener = null;
    }

    /**
     * Adds up the first element of each map value as the completed-level count for that game id;
     * the second element is not read. For example, counts {1:(3,10), 2:(5,8)} give 8 completed
     * levels. The played-games figure becomes the larger of that total and getGamesStarted(), so
     * with 8 completed and 6 started it shows 8.
     */
    @Override
    public void onCountsLoaded(Map<Integer, Pair<Integer, Integer>> counts) {
        int completedLevels = 0;
        for (Integer gameId : counts.keySet()) {
            completedLevels += counts.get(gameId).first;
        }
        completedLevelsCount.setText(completedLevels + "");
        playedGamesCount.setText(String.valueOf(Math.max(completedLevels, GameDataManager.getInstance().getUser().getGamesStarted())));
    }

    // Fills in the statistics and the game icons.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        userLevel.setText(String.format(
                getString(R.string.user_level_pattern),
                GameDataManager.getInstance().getUserLevel().getLevelNumber()));

        // The header and statsUniqueWordsCount both show the size of WordDictionary.uniqueWords.
        // foundWordsCount instead shows the user's getUniqueWords() value, which is a separate
        // source.
        uniqueWordsCounter.setText(String.valueOf(WordDictionary.uniqueWords.size()));
        // This figure is provisional: onCountsLoaded may replace it with the completed-level
        // total.
        playedGamesCount.setText(String.valueOf(GameDataManager.getInstance().getUser().getGamesStarted()));
        gemsSpentCount.setText(String.valueOf(GameDataManager.getInstance().getUser().getGemsSpent()));
        hintsUsedCount.setText(String.valueOf(GameDataManager.getInstance().getUser().getHintsUsed()));
        foundWordsCount.setText(String.valueOf(GameDataManager.getInstance().getUser().getUniqueWords()));
        statsUniqueWordsCount.setText(String.valueOf(WordDictionary.uniqueWords.size()));
        statsUniqueWordsSimpleCount.setText(String.valueOf(WordDictionary.shortUniqueCount));
        statsUniqueWordsComplexCount.setText(String.valueOf(WordDictionary.longUniqueCount));

        new GameDataManager.LevelCountTask(new ProgressRefreshListener(this))
                .execute();

        new GameDataManager.LevelCountTask(this).execute();

        ArrayList games = new ArrayList<>(GameDataManager.getInstance().getGameListItems());
        List<Integer> unlockedGameIds = GameDataManager.getInstance().getUser().getUnlockedGameIds();
        for (ImageView image : gameImages) {
            // A tag that is missing or not decimal makes parseInt throw NumberFormatException, and
            // a tag that is not a String fails the cast with ClassCastException.
            int gameId = Integer.parseInt((String) image.getTag());
            // game is dereferenced in both branches below, so every tagged id must resolve to a
            // game.
            Game game = GameDataManager.getInstance().getGame(gameId);
            int iconId;
            // Membership in the user's unlocked id list decides the branch: an unlocked game gets
            // its unlocked icon and a GameStartClickListener, a locked one gets its locked icon
            // and an UnlockDialogStartListener.
            if (unlockedGameIds.contains(gameId)) {
                iconId = game.getUnlockedStatisticIcon();
                image.setOnClickListener(new GameStartClickListener(this, game));
            } else {
                iconId = game.getLockedStatisticIcon();
                image.setOnClickListener(new UnlockDialogStartListener(this, game));
            }
            // Loads the icon into the image view
            RequestCreator request = Picasso.get().load(iconId);
            // noFade turns off Picasso's default fade-in. The null callback means success or
            // failure of the load is not reported.
            request.noFade();
            request.into(image, null);

        }

        // progressView receives the whole game list copied from getGameListItems, whatever each
        // game's lock state.
        progressView.setGames(games);
    }
}
