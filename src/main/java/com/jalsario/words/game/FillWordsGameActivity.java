/*
 * Runs a fill-words level. initLevel looks up the level, shows its task text and word list, and
 * sets the fields that FillWordsGameView reads. It also installs a popup listener that shows the
 * found-word animation and, only on unsaved levels, the bonus-word animation and sound. revealHint
 * hands off to the view. redrawInvalidateView chooses between letting the view refresh its
 * highlight layer and putting it on a software layer.
 */
package com.jalsario.words.game;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.game.view.FillWordsGameView;
import com.jalsario.words.model.fill_words.FillWordJson;
import com.jalsario.words.model.fill_words.FillWordsLevelJson;

import app.game.anim.FillWordsBonusAnimation;
import app.game.anim.FillWordsPathAnimation;
import app.promo.SoundManager;
import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.promo.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

public class FillWordsGameActivity extends BaseGameActivity {

    @BindView(R.id.root)
    public ViewGroup root;

    @BindView(R.id.gameView)
    public FillWordsGameView gameView;

    @BindView(R.id.task)
    public TextView task;

    @BindView(R.id.wordsListView)
    public WordsListView wordsListView;

    @BindView(R.id.popupWord)
    public TextView popupWord;

    @Override
    public void revealHint() {
        if (gameView != null) {
            gameView.revealNextCell();
        }
    }

    @Override
    public void redrawInvalidateView() {
        super.redrawInvalidateView();
        if (gameView != null) {
            int layerType = gameView.getLayerType();
            // While a highlight is active the view refreshes its own layer. Otherwise it is
            // switched to a software layer, and it is invalidated only on the call that makes the
            // switch.
            if (gameView.highlightActive) {
                gameView.refreshLayer();
            } else if (layerType != View.LAYER_TYPE_SOFTWARE) {
                gameView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                gameView.invalidate();
            }
        }
        if (wordsListView != null) {
            // The words list is redrawn only when it has an animation running.
            wordsListView.invalidateIfAnimating();
        }
    }

    @Override
    public void initLevel() {
        super.initLevel();
        AppHelper.logEvent(AnalyticsEvent.FillWordsGameStarted);
        GameDataManager dataManager = GameDataManager.getInstance();
        dataManager.loadFillWords();
        List<FillWordsLevelJson> levels = dataManager.fillWordsLevels.get(packNumber);
        FillWordsLevelJson level = null;
        // levelNumber is 1-based, so level n is read at index n-1 of the pack's list.
        if (levels != null && levelNumber <= levels.size()) {
            level = levels.get(levelNumber - 1);
        }

        // A missing level starts a data load and closes the screen before any views are filled in.
        if (level == null) {
            new GameDataManager.LoadDataTask().execute();
            finish();
            return;
        }

        task.setText(level.getTask());

        // Word strings are copied in the level's order, so the list shows them in the order the
        // level defines them.
        ArrayList<String> words = new ArrayList<>();
        for (FillWordJson word : level.getWords()) {
            words.add(word.getWord());
        }
        wordsListView.setWords(words);

        // A level played before finds no more bonus words.
        final boolean levelSaved = GameDataManager.getInstance().isLevelSaved(gameId, packNumber, levelNumber);
        boolean showTutorial = shouldShowTutorial();
        // These fields are assigned directly, and hintsEnabled follows the tutorial decision made
        // above.
        gameView.level = level;
        gameView.hintsEnabled = showTutorial;
        gameView.fillMode = 1;
        gameView.host = this;
        gameView.popupListener = new FillWordsGameView.PopupListener() {
            @Override
            public void show(String word, RectF rect) {
                popupWord.setText(word);
                // Posting queues the animation on the view's message queue, so it starts after
                // this call returns and the new text has been set.
                popupWord.post(new FillWordsPathAnimation(FillWordsGameActivity.this, rect, word));
            }

            @Override
            public void showBonusWord(String word, RectF rect) {
                // The flag is captured as final when the level loads, so it stays the same for
                // every bonus word in this session.
                if (!levelSaved) {
                    popupWord.setText(word);
                    popupWord.post(new FillWordsBonusAnimation(FillWordsGameActivity.this, rect));
                    SoundManager.playSound(SoundManager.SoundEffect.BONUS_WORD);
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_words;
    }
}
