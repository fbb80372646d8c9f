/*
 * Shows the player's level and unique-word count, then starts a GameDataManager.LevelCountTask
 * whose results go to a ProgressLoadListener wrapping this fragment. The level text comes from the
 * user_level_pattern string, formatted with the level number. onAttach requires the host to be
 * both an Activity and a GamesFragment.OnGameSelectedListener. onDetach clears the stored
 * listener, so the fragment keeps no host reference once detached.
 */
package com.jalsario.smart.word.search.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;

import app.wordgame.GameDataManager;
import ui.list.adapter.ProgressAdapter;
import app.fragment.listeners.BaseLayoutFragment;
import app.fragment.listeners.ProgressLoadListener;

public class ProgressFragment extends BaseLayoutFragment {

    @BindView(R.id.progressUserLevel)
    public TextView userLevel;

    @BindView(R.id.uniqueWordsCounter)
    public TextView uniqueWordsCounter;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public ProgressAdapter adapter;

    public GamesFragment.OnGameSelectedListener gameListener;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_progress;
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

    // Shows the user level and word count, then loads the level counts.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The user_level_pattern string must take the level number as its format argument.
        userLevel.setText(String.format(
                getString(R.string.user_level_pattern),
                GameDataManager.getInstance().getUserLevel().getLevelNumber()));
        uniqueWordsCounter.setText(String.valueOf(GameDataManager.getInstance().getUser().getUniqueWords()));

        // The counts are not used here; they are delivered through the ProgressLoadListener passed
        // to the task, so code after this line cannot rely on them.
        new GameDataManager.LevelCountTask(new ProgressLoadListener(this))
                .execute();
    }
}
