/*
 * Games-list fragment. While attached it holds the activity as its OnGameSelectedListener and
 * listens on the default EventBus. Building the list copies GameDataManager's game items, inserts
 * three placeholder rows and binds them to a GamesAdapter whose callback forwards taps to the
 * activity. That step also starts the data-load and level-count tasks and posts GamesShownEvent,
 * and a GameUnlockedEvent later refreshes the adapter.
 */
package com.jalsario.smart.word.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;

import ui.list.adapter.GamesAdapter;
import app.fragment.listeners.BaseLayoutFragment;
import app.fragment.listeners.GamesProgressListener;
import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.core.words.event.GamesShownEvent;
import app.model.GameUnlockedEvent;
import app.promo.AnalyticsEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class GamesFragment extends BaseLayoutFragment {

    /**
     * Set to true by the first loadGamesList() call and never reset here.
     */
    public boolean loaded;

    /**
     * Set in onAttach and cleared in onDetach; loadGamesList() and GamesCallback depend on it.
     */
    public OnGameSelectedListener listener;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Null until loadGamesList() first builds the list, which is why the unlock handler checks it.
     */
    public GamesAdapter adapter;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_games;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attach fail with a message naming the
        // context.
        try {
            listener = (OnGameSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnGameSelectedListener");
        }
        // Registration follows the listener assignment, so events only arrive while a listener is
        // set.
        EventBus.getDefault().register(this);
    }

    /**
     * Contract the hosting activity must implement.
     */
    public interface OnGameSelectedListener {
        void onGameSelected(Game game, int sourceId);

        void onGameStarted(Game game);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Rebuilds the list and replaces the adapter every time a view is created.
        loadGamesList();
    }

    @Override
    public void onDetach() {
        // With listener cleared, a later loadGamesList() returns without building anything.
        listener = null;
        // Mirrors the registration in onAttach so the bus stops delivering to a detached fragment.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    public void loadGamesList() {
        // Returns without building anything when the fragment is not attached.
        if (listener == null) {
            return;
        }

        if (!loaded) {
            loaded = true;
        }

        GameDataManager dataManager = GameDataManager.getInstance();

        // Copies the items, so the inserts below do not change the list held by GameDataManager.
        List<ListItem> gameItems = new ArrayList<>(dataManager.getGameListItems());
        // Each index counts earlier inserts. With items A to F the result is A B C [-1] D [-2] E F
        // [-3], and fewer than six source items makes the last insert throw
        // IndexOutOfBoundsException.
        gameItems.add(3, new GameListItem(-1, null));
        gameItems.add(5, new GameListItem(-2, null));
        gameItems.add(8, new GameListItem(-3, null));
        adapter = new GamesAdapter(gameItems, new GamesCallback(this));

        // disable animation for items when data changed
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Both tasks start again on every rebuild.
        new GameDataManager.LoadDataTask().execute();
        new GameDataManager.LevelCountTask(new GamesProgressListener(this)).execute();

        EventBus.getDefault().post(new GamesShownEvent());
    }

    @Subscribe
    public void onGameUnlockedEvent(GameUnlockedEvent event) {
        // Events can arrive after attach but before the first list build, while the adapter is
        // still null.
        if (adapter != null) {
            adapter.refreshUnlockedGames();
        }
    }

    /**
     * Games list callback: a tapped unlocked game opens its packs once game data has loaded.
     */
    public static class GamesCallback implements GamesAdapter.GamesListener {
        public final GamesFragment fragment;

        public GamesCallback(GamesFragment fragment) {
            this.fragment = fragment;
        }

        public void openGame(Game game) {
            // Taps are dropped, not queued, while game data is still loading.
            if (!GameDataManager.getInstance().isLoaded()) {
                return;
            }
            AppHelper.logEvent(AnalyticsEvent.GameStartedMain);
            // listener is dereferenced directly, so the fragment must still be attached when a tap
            // arrives.
            fragment.listener.onGameStarted(game);
        }
    }
}
