/*
 * Shows a vertical list of the packs that belong to one game. onCreate takes the game id from the
 * fragment arguments, and onAttach takes the host activity as the receiver of pack clicks.
 * onViewCreated copies the game's pack list from the GameDataManager singleton into a
 * PacksAdapter, which gets the game id and a PacksDelegateListener wrapping this fragment. gameId
 * must be set in onCreate before onViewCreated builds the adapter.
 */
package com.jalsario.smart.word.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;

import app.wordgame.GameDataManager;
import ui.list.adapter.PacksAdapter;
import app.fragment.listeners.BaseLayoutFragment;
import app.fragment.listeners.PacksDelegateListener;

import java.util.ArrayList;

public class PacksFragment extends BaseLayoutFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public PacksAdapter adapter;

    public PackClickListener listener;

    /**
     * Stays 0 when the arguments are null, empty or lack game_id_extra, and then the packs of game
     * id 0 are requested.
     */
    public int gameId;

    public boolean loading;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_packs;
    }

    // The host context must implement PackClickListener.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host of the wrong type fails here, at attach time, rather than at the first pack
            // click.
            listener = (PackClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnPackCLickListener");
        }
    }

    // Reads the selected game id from the fragment arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null && !arguments.isEmpty()) {
            gameId = arguments.getInt("game_id_extra", 0);
        }
    }

    // Drops the host listener.
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    // Fills the list with the packs of the selected game.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // new ArrayList copies the returned collection, so the adapter holds its own list and not
        // the manager's.
        ArrayList packs = new ArrayList<>(GameDataManager.getInstance().getAvailablePacks(gameId));
        adapter = new PacksAdapter(gameId, packs, new PacksDelegateListener(this));

        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // full relayouts of itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }

    public interface PackClickListener {
        void onPackClick(int gameId, int packNumber);
    }
}
