package com.jalsario.smart.word.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.v.b.c0;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameListItem;

import ui.list.adapter.GamesAdapter;
import app.fragment.listeners.BaseLayoutFragment;
import app.fragment.listeners.GamesProgressListener;
import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.core.words.event.GamesShownEvent;
import app.model.IndexHolder;
import app.promo.AnalyticsEvent;
import h.a.a.c_2;
import h.a.a.l;

import java.util.ArrayList;
import java.util.List;

/**
 * Main list of games, with three placeholder rows inserted between them.
 */
public class GamesFragment extends BaseLayoutFragment {

    public boolean loaded;

    public OnGameSelectedListener listener;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public GamesAdapter adapter;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_games;
    }

    @Override
    public void F(Context context) {
        super.F(context);
        try {
            // The host context must implement OnGameSelectedListener. Otherwise a
            // ClassCastException naming the context is thrown.
            listener = (OnGameSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnGameSelectedListener");
        }
        c_2.b().j(this);
    }

    public interface OnGameSelectedListener {
        void onGameSelected(Game game, int id);

        void onGameStarted(Game game);
    }

    @Override
    public void c0(View view, Bundle savedInstanceState) {
        loadLevelList();
    }

    @Override
    public void O() {
        // With listener cleared, a later loadLevelList() returns without building anything.
        listener = null;
        c_2.b().l(this);
        E = true;
    }

    public void loadLevelList() {
        if (listener == null) {
            return;
        }

        if (!loaded) {
            loaded = true;
        }

        GameDataManager dataManager = GameDataManager.getInstance();

        // The list is copied so that inserting placeholders does not change the manager's list.
        List<GameListItem> gameItems = new ArrayList<>(dataManager.getGameListItems());
        // Ids -1, -2 and -3 go in at indexes 3, 5 and 8 of the growing list, which places them
        // after the 3rd, 4th and 6th game. At least 6 games are needed, or add(8, ...) throws.
        gameItems.add(3, new GameListItem(-1, null));
        gameItems.add(5, new GameListItem(-2, null));
        gameItems.add(8, new GameListItem(-3, null));
        adapter = new GamesAdapter(gameItems, new GamesAdapter.GamesListener() {
            @Override
            public void onGameClicked(Game game) {
                // Clicks are ignored until game data has loaded.
                if (!GameDataManager.getInstance().isLoaded()) {
                    return;
                }
                AppHelper.logEvent(AnalyticsEvent.GameStartedMain);
                listener.onGameStarted(game);
            }
        });

        // disable animation for items when data changed
        ((c0) recyclerView.getItemAnimator()).g = false;

        recyclerView.setLayoutManager(new LinearLayoutManager(h()));
        recyclerView.setAdapter(adapter);
        // Both tasks start again each time the list is rebuilt.
        new GameDataManager.LoadDataTask().execute();
        new GameDataManager.LevelCountTask(new GamesProgressListener(this)).execute();

        c_2.b().f(new GamesShownEvent());
    }

    @l
    public void onGameUnlockedEvent(IndexHolder indexHolder) {
        // Events that arrive before the adapter exists are ignored.
        if (adapter != null) {
            adapter.refreshUnlockedGames();
        }
    }
}
