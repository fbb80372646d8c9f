/*
 * Sets up the Word Stacks board for one level. initLevel looks up the level by pack and 1-based
 * level number, fills in the task text and the word list, then starts a background grid load whose
 * result attaches the letter board inside gameContainer. Hints and redraw requests go to that
 * board only once it exists. redrawInvalidateView also redraws the word animation view and the
 * word list while they still have animation work. If the game id or the level does not match, a
 * data reload starts and the activity closes.
 */
package com.jalsario.words.game;

import android.util.Pair;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.game.view.AnimateWordView;
import com.jalsario.words.model.WordsLevel;
import com.jalsario.words.model.word_stacks.Cell;

import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.promo.AnalyticsEvent;
import app.game.anim.WordStacksWordListener;
import app.game.anim.view.WordGridLoadTask;
import app.game.anim.view.WordStackView;

import java.util.List;

public class WordStacksGameActivity extends BaseGameActivity {

    @BindView(R.id.gameContainer)
    public FrameLayout gameContainer;
    @BindView(R.id.task)
    public TextView task;
    @BindView(R.id.wordsListView)
    public WordsListView wordsListView;
    @BindView(R.id.bottomMenu)
    public ImageView bottomMenu;
    @BindView(R.id.animateWordView)
    public AnimateWordView animateWordView;
    @BindView(R.id.shufflePrice)
    public TextView shufflePrice;
    @BindView(R.id.selectedText)
    public TextView selectedText;

    public WordStackView gameHelper;

    @Override
    public void initLevel() {
        super.initLevel();

        // Only gameId 2 is handled here; any other id goes to the reload-and-finish branch at the
        // end.
        if (gameId == 2) {
            GameDataManager dataManager = GameDataManager.getInstance();
            dataManager.loadWordStacks();
            List<WordsLevel> levels = dataManager.wordStacksLevels.get(packNumber);
            WordsLevel level = null;
            // levelNumber is 1-based: with 5 levels, level 5 reads index 4, while level 6 fails
            // the check and leaves level null.
            if (levels != null && levelNumber <= levels.size()) {
                level = levels.get(levelNumber - 1);
            }
            if (level == null) {
                // A missing level starts a fresh data load and closes the screen instead of
                // showing an empty board.
                new GameDataManager.LoadDataTask().execute();
                finish();
                return;
            }
            bottomMenu.setImageResource(R.drawable.word_stacks_bottom_menu);
            selectedText.setBackgroundResource(R.drawable.selected_text_word_stack);
            // The target score equals the number of words in the level, so a level with 6 words
            // gets a target of 6.
            targetScore = level.getWords().size();
            AppHelper.logEvent(AnalyticsEvent.WordStacksGameStarted);
            task.setText(level.getTask());
            wordsListView.setWords(level.getWords());
            // The animation view is linked to the container, the word list and the bonus progress
            // before the board is loaded below.
            animateWordView.setGameContainer(gameContainer);
            animateWordView.setWordsListView(wordsListView);
            animateWordView.setBonusWordView(bonusWordsProgress);

            // The shown price matches the 50 gems that the shuffle button checks for and deducts.
            shufflePrice.setText(String.valueOf(50));

            // Whether this level was saved before is passed to WordHandler as its quiet flag.
            boolean isSaved = GameDataManager.getInstance().isLevelSaved(gameId, packNumber, levelNumber);
            new WordHandler(isSaved) {
                @Override
                public void onPostExecute(Pair<List<String>, List<List<Cell>>> pair) {
                    // The grid load finishes asynchronously, so if the activity is already closing
                    // by then, no board is attached.
                    if (!isFinishing()) {
                        // gameHelper stays null until this runs. That is why revealHint,
                        // redrawInvalidateView and the shuffle button all check it first.
                        gameHelper = WordStackView.attachTo(gameContainer, pair, R.drawable.word_stack_cell, R.drawable.word_stack_cell_selected,
                                R.dimen.word_stack_game_padding_top,
                                WordStacksGameActivity.this, new WordStacksWordListener(this), shouldShowTutorial());
                    }
                }
            }.execute(level.getWords());

        } else {
            new GameDataManager.LoadDataTask().execute();
            finish();
        }
    }

    /**
     * The grid-load task that attaches the board; with quiet set (a replayed level) bonus words
     * play no sound or animation.
     */
    public class WordHandler extends WordGridLoadTask {
        public final WordStacksGameActivity activity = WordStacksGameActivity.this;
        public final boolean quiet;

        public WordHandler(boolean quiet) {
            this.quiet = quiet;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_stacks;
    }

    @Override
    public void revealHint() {
        if (gameHelper != null) {
            gameHelper.showHint();
        }
    }

    @Override
    public void redrawInvalidateView() {
        // After the base redraw, each view is redrawn only when it has work left, so idle views
        // are not redrawn on every call.
        super.redrawInvalidateView();
        if (gameHelper != null) {
            gameHelper.onAnimationsFinished();
        }
        // The animation view is redrawn only while it holds running animations or shown-word
        // timestamps.
        if (animateWordView != null && (!animateWordView.animations.isEmpty() || !animateWordView.wordShownTimes.isEmpty())) {
            animateWordView.invalidate();
        }
        if (wordsListView != null) {
            wordsListView.invalidateIfAnimating();
        }
    }

    @Override
    public void refreshAfterUnlock() {
        super.refreshAfterUnlock();
    }
}
