/*
 * Shows the packs available for one game in a vertical list, with a header, a back button, a gem
 * counter and shop and settings dialogs. onCreate reads the game id from the intent, fills the
 * adapter from GameDataManager and defers the start of its LoadDataTask. A pack tap opens
 * LevelsActivity with the game id and pack number, but only once the manager reports it is loaded.
 * onBackPressed opens MenuActivity and finishes. packChosen and shopDialog are the state kept
 * between calls.
 */
package com.jalsario.words.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalsario.smart.word.search.R;
import app.wordgame.GameDataManager;
import com.jalsario.words.adapter.delegates.PacksDelegate;
import com.jalsario.words.dialog.DialogSettings;
import com.jalsario.words.dialog.DialogShop;
import com.jalsario.words.model.Pack;
import app.promo.AnalyticsEvent;
import app.wordgame.AppHelper;
import app.promo.SoundManager;

import com.jalsario.words.model.ListItem;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import app.game.listeners.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PacksActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.gemsCount)
    TextView gemsCount;
    @BindView(R.id.header)
    View headerPlate;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.backBtn)
    View backBtn;

    private ListDelegationAdapter<List<ListItem>> adapter;
    private DialogShop shopDialog;
    /**
     * Set once a pack has started LevelsActivity, so a second tap before finish takes effect
     * cannot start it twice.
     */
    private boolean packChosen;
    private int gameId;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_packs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views are used right after this call, so it must already have set the content view
        // and bound the @BindView fields; otherwise they are null here.
        super.onCreate(savedInstanceState);

        headerTitle.setText(R.string.packs);
        headerTitle.setVisibility(View.VISIBLE);
        headerPlate.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);

        // Defaults to -1 when the extra is absent. The value is passed on unchanged to GameDataManager
        // and the adapter.
        gameId = getIntent().getIntExtra("game_id_extra", -1);

        // The packs are copied into a new ArrayList, so the adapter works on its own list instead
        // of the one GameDataManager returned.
        adapter = new ListDelegationAdapter<>(new PacksDelegate(gameId, this::onPackSelected));
        adapter.setItems(new ArrayList<>(GameDataManager.getInstance().getAvailablePacks(gameId)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        updateGems();

        // Posting to the view's message queue starts the task after onCreate returns, not while it
        // is running.
        headerTitle.post(() -> new GameDataManager.LoadDataTask().execute());
    }

    private void onPackSelected(Pack pack) {
        // Taps are dropped, not queued, until GameDataManager is ready; the user has to tap again.
        if (!GameDataManager.getInstance().isLoaded()) {
            return;
        }

        if (!packChosen) {
            packChosen = true;
            Bundle args = new Bundle();
            args.putInt("game_id_extra", gameId);
            args.putInt("pack_number_extra", pack.getId());
            // The extras reuse the incoming game-id key and add the pack id as the pack number.
            // For example, game 3 and pack 2 give game_id_extra=3 and pack_number_extra=2.
            startActivity(new Intent(PacksActivity.this, LevelsActivity.class).putExtras(args));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action: it opens MenuActivity and closes this screen instead
        // of just returning.
        startActivity(new Intent(this, MenuActivity.class));
        finish();
    }

    private void updateGems() {
        GameDataManager.getInstance();
        // Reads the gem count fresh from the user object on each call, so calling it after any
        // change shows the current value.
        gemsCount.setText(String.valueOf(GameDataManager.getInstance().getUser().getGems()));
    }

    @Override
    public final void refreshAfterUnlock() {
        updateGems();
        // Only a dialog still on screen is refreshed; a dismissed or never-opened one is left
        // alone.
        if (shopDialog != null && shopDialog.isShowing()) {
            shopDialog.refresh();
        }
    }

    @OnClick(R.id.backBtn)
    void onBackClick() {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        onBackPressed();
    }

    @OnClick({R.id.shopBtn, R.id.menuGem, R.id.gemsCount})
    void onShopClick() {
        AppHelper.logEvent(AnalyticsEvent.ShopOpened);
        SoundManager.playSound(SoundManager.SoundEffect.TAP);

        // A new dialog is made on each open; the field keeps only the latest one for
        // refreshAfterUnlock.
        shopDialog = new DialogShop(this);
        showDialog(shopDialog);
    }

    @OnClick(R.id.settingsBtn)
    void onSettingsClick() {
        AppHelper.logEvent(AnalyticsEvent.SettingsOpened);
        SoundManager.playSound(SoundManager.SoundEffect.TAP);

        showDialog(new DialogSettings(this));
    }
}
