/*
 * Wires the statistics screen's views into ProgressFragmentNew's public fields in the constructor
 * and releases them in unbind. Eleven single views are looked up by id and type. The eight
 * game-icon views are gathered into gameImages in id order, game1 through game8. Construction
 * throws from Utils if any required id is absent or of an incompatible type, so the layout and the
 * field types must change together.
 */
package com.jalsario.smart.word.search.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.ui.ProgressView;

public class ProgressFragmentNew_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as released.
     */
    private ProgressFragmentNew target;

    public ProgressFragmentNew_ViewBinding(ProgressFragmentNew target, View source) {
        this.target = target;

        target.userLevel = Utils.findRequiredViewAsType(source, R.id.header_level_text, "field 'userLevel'", TextView.class);
        target.uniqueWordsCounter = Utils.findRequiredViewAsType(source, R.id.header_unique_count_text, "field 'uniqueWordsCounter'", TextView.class);
        target.playedGamesCount = Utils.findRequiredViewAsType(source, R.id.my_stats_played_games_value, "field 'playedGamesCount'", TextView.class);
        target.completedLevelsCount = Utils.findRequiredViewAsType(source, R.id.my_stats_levels_complete_value, "field 'completedLevelsCount'", TextView.class);
        target.gemsSpentCount = Utils.findRequiredViewAsType(source, R.id.my_stats_gems_spent_value, "field 'gemsSpentCount'", TextView.class);
        target.hintsUsedCount = Utils.findRequiredViewAsType(source, R.id.my_stats_hints_used_value, "field 'hintsUsedCount'", TextView.class);
        target.foundWordsCount = Utils.findRequiredViewAsType(source, R.id.my_stats_found_words_value, "field 'foundWordsCount'", TextView.class);
        target.statsUniqueWordsCount = Utils.findRequiredViewAsType(source, R.id.my_stats_found_words_unique_value, "field 'statsUniqueWordsCount'", TextView.class);
        target.statsUniqueWordsSimpleCount = Utils.findRequiredViewAsType(source, R.id.my_stats_found_words_unique_simple_value, "field 'statsUniqueWordsSimpleCount'", TextView.class);
        target.statsUniqueWordsComplexCount = Utils.findRequiredViewAsType(source, R.id.my_stats_found_words_unique_complex_value, "field 'statsUniqueWordsComplexCount'", TextView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
        // listFilteringNull builds the list while skipping null entries. Each lookup is required
        // and would already have thrown, so all eight views end up in the list in this order,
        // which is the order onViewCreated iterates. The shared description string names
        // gameImages in the error if any one lookup fails.
        target.gameImages = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.available_games_game1_image, "field 'gameImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.available_games_game2_image, "field 'gameImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.available_games_game3_image, "field 'gameImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.available_games_game4_image, "field 'gameImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.available_games_game5_image, "field 'gameImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.available_games_game6_image, "field 'gameImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.available_games_game7_image, "field 'gameImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.available_games_game8_image, "field 'gameImages'", ImageView.class));
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field cleared first, so a second unbind reaches
        // the throw instead of clearing again.
        ProgressFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no references to the old view hierarchy, and any code
        // touching these fields sees null.
        target.userLevel = null;
        target.uniqueWordsCounter = null;
        target.playedGamesCount = null;
        target.completedLevelsCount = null;
        target.gemsSpentCount = null;
        target.hintsUsedCount = null;
        target.foundWordsCount = null;
        target.statsUniqueWordsCount = null;
        target.statsUniqueWordsSimpleCount = null;
        target.statsUniqueWordsComplexCount = null;
        target.progressView = null;
        target.gameImages = null;
    }
}
