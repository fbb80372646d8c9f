package com.jalsario.words.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import app.wordgame.GameDataManager;
import com.jalsario.words.activity.PacksActivity;
import com.jalsario.words.adapter.delegates.ProgressDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;

import app.fragment.listeners.BaseLayoutFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the user level, the unique word count and per-game progress. Tapping a game opens its packs and
 * finishes the host, which must be an Activity.
 */
public class ProgressFragment extends BaseLayoutFragment {

  public static ProgressFragment newInstance() {
    ProgressFragment fragment = new ProgressFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @BindView(R.id.progressUserLevel)
  TextView userLevel;

  @BindView(R.id.uniqueWordsCounter)
  TextView uniqueWordsCounter;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private Activity activity;
  private ListDelegationAdapter<List<ListItem>> adapter;

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_progress;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The host is kept so openGame can start the game's packs and finish it.
      activity = (Activity) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must be Activity");
    }
  }

  @Override
  public void onDetach() {
    activity = null;
    super.onDetach();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The resource pattern takes the level number as its only format argument.
    userLevel.setText(String.format(requireContext().getString(R.string.user_level_pattern), GameDataManager.getInstance().getUserLevel().getLevelNumber()));
    uniqueWordsCounter.setText(String.valueOf(GameDataManager.getInstance().getUser().getUniqueWords()));
    // setupAdapter receives the result map, keyed by game id.
    new GameDataManager.LevelCountTask(this::setupAdapter).execute();
  }

  private void setupAdapter(Map result) {
    // Nothing is built while the fragment is being removed, so no views are touched then.
    if (isRemoving()) {
      return;
    }

    // The list is copied, and unlike GamesFragment no placeholder is added, so positions match
    // getGameListItems.
    List<ListItem> items = new ArrayList<>(GameDataManager.getInstance().getGameListItems());

    for (ListItem item : items) {
      if (item instanceof GameListItem) {
        Game game = ((GameListItem) item).getGame();
        if (game == null) {
          continue;
        }

        // A missing entry leaves the game's progress as is. The Game objects are shared, so
        // progress set here is seen by other lists too.
        if (result.get(game.getId()) != null) {
          game.setCurrentProgress((Pair) result.get(game.getId()));
        }
      }
    }
    adapter = new ListDelegationAdapter<>(new ProgressDelegate(this::openGame));
    adapter.setItems(items);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
  }

  private void openGame(int gameId) {
    // The host is finished after opening the game's packs, so Back does not return to it.
    activity.startActivity(new Intent(activity, PacksActivity.class).putExtra("game_id_extra", gameId));
    activity.finish();
  }
}
