package com.jalsario.words.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.GameManager;
import com.jalsario.words.Navigator;
import com.jalsario.words.adapter.PacksAdapter;
import com.jalsario.words.dialog.DialogSettings;
import com.jalsario.words.dialog.DialogShop;
import com.jalsario.words.model.Pack;
import com.jalsario.words.utils.Analytics;
import com.jalsario.words.utils.Analytics2;
import com.jalsario.words.utils.Preloader;

import java.util.ArrayList;

/**
 * Lists the packs of one game and opens the chosen pack. The game comes from the "game_id_extra"
 * intent extra.
 */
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

    private PacksAdapter adapter;
    private DialogShop shopDialog;
    /**
     * Set on the first accepted pack tap. Further taps that arrive before finish() takes effect
     * then do not open a second pack screen.
     */
    private boolean packChosen;
    private int gameId;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_packs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        headerTitle.setText(R.string.packs);
        headerTitle.setVisibility(View.VISIBLE);
        headerPlate.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);

        // Defaults to -1 when the extra is absent. The value is passed on unchanged to GameManager
        // and the adapter.
        gameId = getIntent().getIntExtra("game_id_extra", -1);

        // The packs are copied into a new ArrayList, so the adapter works on its own list instead
        // of the one GameManager returned.
        adapter = new PacksAdapter(gameId, new ArrayList<>(GameManager.getInstance().getPacks(gameId)),
                this::onPackSelected);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        updateGems();

        // post() runs the preload on the main thread only after onCreate has returned.
        headerTitle.post(Preloader::preload);
    }

    private void onPackSelected(Pack pack) {
        // Taps are dropped, not queued, until GameManager is ready; the user has to tap again.
        if (!GameManager.getInstance().isReady()) {
            return;
        }

        if (!packChosen) {
            packChosen = true;
            Bundle args = new Bundle();
            args.putInt("game_id_extra", gameId);
            args.putInt("pack_number_extra", pack.getId());
            // The pack screen gets the same game id key plus the pack id under
            // "pack_number_extra".
            Navigator.openPack(PacksActivity.this, args);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Navigator.navigateBack(this);
        // Closes this screen whatever navigateBack opened.
        finish();
    }

    private void updateGems() {
        GameManager.getInstance();
        gemsCount.setText(String.valueOf(GameManager.getUserData().getGems()));
    }

    /**
     * Refreshes the counter, and also the shop dialog's contents while it is on screen.
     */
    @Override
    protected final void onGemsUpdated() {
        updateGems();
        // shopDialog stays referenced after it closes, so isShowing() decides whether it is
        // refreshed.
        if (shopDialog != null && shopDialog.isShowing()) {
            shopDialog.refresh();
        }
    }

    @OnClick(R.id.backBtn)
    void onBackClick() {
        Analytics2.track(Analytics2.AnalyticsEvent.TAP);
        onBackPressed();
    }

    /**
     * The shop button, the gem icon and the gem counter all open the shop.
     */
    @OnClick({R.id.shopBtn, R.id.menuGem, R.id.gemsCount})
    void onShopClick() {
        Analytics.logEvent(Analytics.AnalyticsEvent.ShopOpened);
        Analytics2.track(Analytics2.AnalyticsEvent.TAP);

        // A new dialog is made on each open; the field keeps only the latest one for
        // onGemsUpdated.
        shopDialog = new DialogShop(this);
        openDialog(shopDialog);
    }

    @OnClick(R.id.settingsBtn)
    void onSettingsClick() {
        Analytics.logEvent(Analytics.AnalyticsEvent.SettingsOpened);
        Analytics2.track(Analytics2.AnalyticsEvent.TAP);

        openDialog(new DialogSettings(this));
    }
}
