/*
 * Shows the list of games. Once the view exists it starts a GameManager load task, and that task's
 * callback does the rest: it copies the manager's list items, applies each game's progress from
 * the result map, inserts an entry with no game at index 3 and binds a new GameActions adapter.
 * Taps are tracked and forwarded to the host activity, which must implement
 * OnGameSelectedListener. The listener is held from onAttach to onDetach, and a callback that
 * arrives after detach builds nothing.
 */
package com.jalsario.words.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.GameManager;
import com.jalsario.words.adapter.GameActions;
import com.jalsario.words.analytics.Analytics2;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GamesFragment extends BaseFragment {

  /**
   * Implemented by the host activity; onGamesReady is called at most once per fragment instance,
   * on the first load that completes while attached.
   */
  public interface OnGameSelectedListener {
    void onGameSelected(Game game);

    void onGameDetails(Game game);

    void onGamesReady();
  }

  public static GamesFragment newInstance() {
    GamesFragment fragment = new GamesFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private OnGameSelectedListener listener;
  public GameActions adapter;
  private boolean initialized;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_games;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      listener = (OnGameSelectedListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement OnGameSelectedListener");
    }
  }

  @Override
  public void onDetach() {
    listener = null;
    super.onDetach();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadGames();
  }

  public final void loadGames() {
    // Each call starts a new task whose callback replaces the adapter, so calling again reloads
    // the whole list.
    new GameManager.LoadProgressTask(this::setupAdapter).execute();
  }

  private void setupAdapter(Map result) {
    // If onDetach() has already cleared the listener, nothing is built.
    if (listener == null) {
      return;
    }

    if (!initialized) {
      listener.onGamesReady();
      initialized = true;
    }

    // A copy, so the entry inserted at index 3 never enters the manager's list, but the Game
    // objects are shared, so progress set here is visible elsewhere. That insert needs at least
    // three items, or it throws IndexOutOfBoundsException.
    List<ListItem> items = new ArrayList<>(GameManager.getInstance().getListItems());

    for (ListItem item : items) {
      if (item instanceof GameListItem) {
        Game game = ((GameListItem) item).getGame();
        if (game == null) {
          continue;
        }

        // The result is keyed by game id; a game with no entry keeps the progress it already had.
        if (result.get(game.getId()) != null) {
          game.setCurrentProgress((Pair) result.get(game.getId()));
        }
      }

    }

    // Item without a game placed at the fourth position
    items.add(3, new GameListItem(-1, null));

    adapter = new GameActions(items, new GameActions.GameActionListener() {
      @Override
      public void onGameSelected(Game game) {
        // A selection the manager refuses is dropped without tracking; detail taps are always
        // tracked and forwarded.
        if (!GameManager.getInstance().canSelectGame()) {
          return;
        }

        Analytics2.track(Analytics2.Event.TAP);
        listener.onGameSelected(game);
      }

      @Override
      public void onGameDetails(Game game) {
        Analytics2.track(Analytics2.Event.TAP);
        listener.onGameDetails(game);
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    recyclerView.setAdapter(adapter);
  }
}
