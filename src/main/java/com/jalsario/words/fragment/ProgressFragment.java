package com.jalsario.words.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.GameManager;
import com.jalsario.words.Navigator;
import com.jalsario.words.adapter.ProgressAdapter;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the user level, the unique word count and per-game progress. Tapping a level starts it and
 * finishes the host, which must be an Activity.
 */
public class ProgressFragment extends BaseFragment {

  public static ProgressFragment newInstance() {
    ProgressFragment fragment = new ProgressFragment();
    fragment.e(new Bundle());
    return fragment;
  }

  @BindView(R.id.progressUserLevel)
  TextView userLevel;

  @BindView(R.id.uniqueWordsCounter)
  TextView uniqueWordsCounter;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private Activity activity;
  private ProgressAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_progress;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The host is kept so openLevel can start the level and finish it.
      activity = (Activity) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must be Activity");
    }
  }

  @Override
  public void a() {
    activity = null;
    super.a();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The resource pattern takes the level number as its only format argument.
    userLevel.setText(String.format(k().getString(R.string.user_level_pattern), GameManager.getInstance().getCurrentLevel().getLevelNumber()));
    uniqueWordsCounter.setText(String.valueOf(GameManager.getInstance().getUserData().getUniqueWords()));
    // setupAdapter receives the result map, keyed by game id.
    new GameManager.LoadProgressTask(this::setupAdapter).execute();
  }

  private void setupAdapter(Map result) {
    // Nothing is built while L is set, so no views are touched then.
    if (L) {
      return;
    }

    // The list is copied, and unlike GamesFragment no placeholder is added, so positions match
    // getListItems.
    List<ListItem> items = new ArrayList<>(GameManager.getInstance().getListItems());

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
    adapter = new ProgressAdapter(items, this::openLevel);

    recyclerView.setLayoutManager(new LinearLayoutManager());
    recyclerView.setAdapter(adapter);
  }

  private void openLevel(int level) {
    // The host is finished after starting the level, so Back does not return to it.
    Navigator.startLevel(activity, level);
    activity.finish();
  }
}
