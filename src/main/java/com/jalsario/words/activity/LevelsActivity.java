/*
 * Shows the level grid for one pack of one game. It reads the game and pack ids from the launching
 * intent, fetches that pack's levels from GameDataManager, sorts them by id and picks the level to
 * highlight as current. The list then goes to a four-column grid through a LevelsDelegate. Tapping
 * a level opens it through LevelLauncher and closes this screen, while back returns to
 * PacksActivity for the same game. The header gem count is read on creation and again in
 * refreshAfterUnlock, which also refreshes an open shop dialog. If the pack's levels are not
 * loaded yet, data loading restarts and the user is sent to MenuActivity instead.
 */
package com.jalsario.words.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalsario.smart.word.search.R;
import app.wordgame.GameDataManager;
import app.wordgame.LevelLauncher;
import com.jalsario.words.adapter.delegates.LevelsDelegate;
import com.jalsario.words.dialog.DialogSettings;
import com.jalsario.words.dialog.DialogShop;
import com.jalsario.words.model.LevelItem;
import com.jalsario.words.model.ListItem;
import app.promo.AnalyticsEvent;
import app.wordgame.AppHelper;
import app.promo.SoundManager;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import app.game.listeners.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LevelsActivity extends BaseActivity {


    @BindView(R.id.gemsCount)
    TextView gemsCount;
    @BindView(R.id.header)
    View headerPlate;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.backBtn)
    View backBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int gameId;
    private int packNumber;
    /**
     * Stays 1 when the sorted list holds no LevelItem for the scan below to choose.
     */
    private int currentLevelId = 1;
    private ListDelegationAdapter<List<ListItem>> levelsAdapter;
    /**
     * Set on the first level tap and never cleared, so further taps before finish takes effect
     * cannot launch a second level.
     */
    private boolean navigating;

    private DialogShop shopDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_levels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both ids fall back to -1 when the extra is missing and are passed unchanged to
        // GameDataManager and Navigator.
        gameId = getIntent().getIntExtra("game_id_extra", -1);
        packNumber = getIntent().getIntExtra("pack_number_extra", -1);
        // Ids 0 to 3 all get the same background. Any other id, including the -1 fallback, leaves
        // the window background as it is.
        switch (gameId) {
            case 0:
                getWindow().getDecorView().setBackgroundResource(R.color.colorLevelsBackground);
                break;
            case 1:
                getWindow().getDecorView().setBackgroundResource(R.color.colorLevelsBackground);
                break;
            case 2:
                getWindow().getDecorView().setBackgroundResource(R.color.colorLevelsBackground);
                break;
            case 3:
                getWindow().getDecorView().setBackgroundResource(R.color.colorLevelsBackground);
                break;
        }

        headerTitle.setText(R.string.levels);
        headerTitle.setVisibility(View.VISIBLE);
        headerPlate.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);

        Map<Integer, LevelItem> levels = GameDataManager.getInstance().getLevelItems(gameId, packNumber);
        if (levels == null) {
            // levels for this pack were not loaded yet:
            // return to menu, levels will be loaded, user should re navigate

            new GameDataManager.LoadDataTask().execute();
            startActivity(new Intent(this, MenuActivity.class));
            finish();
            // Returning here keeps the rest of onCreate from reading the null map.
            return;
        }

        List<ListItem> items = new ArrayList<>(levels.values());
        // Sorts ascending by id, so the grid and the scan below follow level order; for ids 3 and
        // 7 compareItems returns -4, so 3 comes first.
        Collections.sort(items, LevelsActivity::compareItems);

        // The first LevelItem with zero stars becomes current. Example: stars 3, 2, 0, 0 on ids 1
        // to 4 give current level 3.
        for (ListItem item : items) {
            if (item instanceof LevelItem && ((LevelItem) item).getStars() == 0) {
                currentLevelId = item.getId();
                break;
            }
            // Reached for the last item only when no earlier item had zero stars, since that case
            // breaks out of the loop; stars 3, 3, 3 on ids 1 to 3 give current level 3.
            if (item instanceof LevelItem && items.indexOf(item) == items.size() - 1 && ((LevelItem) item).getStars() > 0) {
                currentLevelId = item.getId();
            }
        }

        recyclerView.setHasFixedSize(true);
        // Four levels per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        // backgrounds at 0..2 (default, passed, current), number colors at 3..5 (default, passed, current)
        int[] levelStyle = new int[6];
        // Only ids 0 to 3 fill the array; for any other id its entries are left unset.
        switch (gameId) {
            case 0:
            case 1:
            case 2:
            case 3:
                levelStyle[0] = R.drawable.default_fill_words_level_selector;
                levelStyle[2] = R.drawable.current_fill_words_level_selector;
                levelStyle[1] = R.drawable.passed_fill_words_level_selector;
                levelStyle[3] = ContextCompat.getColor(this, R.color.fill_words_default_level_number_color);
                levelStyle[5] = ContextCompat.getColor(this, R.color.fill_words_current_level_number_color);
                levelStyle[4] = ContextCompat.getColor(this, R.color.fill_words_passed_level_number_color);
                break;
        }
        // The delegate gets the style table, the current level id and the tap callback;
        // onLevelSelected is how this screen leaves for a level.
        levelsAdapter = new ListDelegationAdapter<>(new LevelsDelegate(levelStyle, currentLevelId, this::onLevelSelected));
        levelsAdapter.setItems(items);
        recyclerView.setAdapter(levelsAdapter);

        updateGems();
    }

    /**
     * Orders by the difference of ids: negative when o1 comes first, zero for equal ids.
     */
    private static int compareItems(ListItem o1, ListItem o2) {
        return o1.getId() - o2.getId();
    }

    private void onLevelSelected(LevelItem item) {
        if (!navigating) {
            navigating = true;
            // Passes the tapped item's level number and list level number along with the game and
            // pack ids read in onCreate.
            LevelLauncher.openLevel(this, gameId, packNumber, item.getLevelNumber(), item.getListLevelNumber());
            finish();
        }
    }

    @Override
    public final void refreshAfterUnlock() {
        updateGems();
        // The dialog is refreshed only while it is showing, so a dismissed dialog still held in
        // the field is left alone.
        if (this.shopDialog != null && this.shopDialog.isShowing()) {
            this.shopDialog.refresh();
        }
    }

    private void updateGems() {
        gemsCount.setText(String.valueOf(GameDataManager.getInstance().getUser().getGems()));
    }

    @Override
    public void onBackPressed() {
        // Back opens PacksActivity for the same game and then finishes this screen.
        startActivity(new Intent(this, PacksActivity.class).putExtra("game_id_extra", gameId));
        finish();
    }

    @OnClick(R.id.backBtn)
    void onBackClick() {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        // Shares the system back path, so the header button and the back key lead to the same
        // screen.
        onBackPressed();
    }

    @OnClick(R.id.settingsBtn)
    void onSettingsClick() {
        AppHelper.logEvent(AnalyticsEvent.SettingsOpened);
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        showDialog(new DialogSettings(this));
    }

    /**
     * Three views open the shop. The field keeps the newest dialog so refreshAfterUnlock can refresh
     * it.
     */
    @OnClick({R.id.shopBtn, R.id.menuGem, R.id.gemsCount})
    void onShopClick() {
        AppHelper.logEvent(AnalyticsEvent.ShopOpened);
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        shopDialog = new DialogShop(this);
        showDialog(shopDialog);
    }
}
