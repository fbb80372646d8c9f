/*
 * Runs a cookie-words level. initLevel finds the level for the current pack and level number and
 * passes it to CookieWordsGameView along with the tutorial flag and a bonus-word listener. If the
 * level is missing, it starts a data load and closes the screen instead. revealHint changes the
 * state of cells in the view's target words. When a hint completes a word, the word moves from
 * targetWords to foundWords.
 */
package com.jalsario.words.game;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.game.view.CookieWordsGameView;
import com.jalsario.words.model.cookie_words.CookieWordGameCell;
import com.jalsario.words.model.cookie_words.JsonCookieWordsLevel;

import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.game.anim.CookieWordsBonusWordListener;
import app.promo.AnalyticsEvent;

import java.util.List;
import java.util.Objects;

public class CookieWordsGameActivity extends BaseGameActivity {

    @BindView(R.id.root)
    public ViewGroup root;

    @BindView(R.id.gameView)
    public CookieWordsGameView gameView;

    @BindView(R.id.popupWord)
    public TextView popupWord;

    @Override
    public void revealHint() {
        if (gameView != null) {
            //Reveal one cell of the next unsolved word as a hint
            outer: for (List<CookieWordGameCell> list : gameView.targetWords) {
                boolean revealed = false;
                for (CookieWordGameCell c : list) {
                    // Only the first filled cell turns into a hint, so each call reveals at most
                    // one cell.
                    if (c.getState() == CookieWordGameCell.STATE_FILLED) {
                        c.setState(CookieWordGameCell.STATE_HINT);
                        revealed = true;
                        break;
                    }
                }
                if (!revealed) {
                    continue;
                }
                // Both hinted and finished cells count. A 4-letter word with 3 finished cells and
                // the last one just hinted reaches 4, which equals its size, so the word
                // completes.
                int solvedCells = 0;
                for (CookieWordGameCell c : list) {
                    if (c.getState() == CookieWordGameCell.STATE_HINT || c.getState() == CookieWordGameCell.STATE_FINISH) {
                        solvedCells++;
                    }
                }
                if (solvedCells == list.size()) {
                    gameView.foundWords.add(gameView.buildWord(list));
                    gameView.animateFoundWord(list, list);
                    // The loop exits right after this removal, so the for-each iterator never
                    // advances past the removed list.
                    gameView.targetWords.remove(list);
                }
                break outer;
            }
            // The view is redrawn even when no word had a filled cell left and nothing changed.
            gameView.invalidate();
        }
    }

    @Override
    public void redrawInvalidateView() {
        super.redrawInvalidateView();
        if (gameView != null) {
            Objects.requireNonNull(gameView);
        }
    }

    @Override
    public void initLevel() {
        super.initLevel();
        AppHelper.logEvent(AnalyticsEvent.CookieWordsGameStarted);
        GameDataManager dataManager = GameDataManager.getInstance();
        dataManager.loadCookieWords();
        // Levels are grouped by pack. levelNumber is 1-based, so level n is read at index n-1.
        List<JsonCookieWordsLevel> levels = dataManager.cookieWordsLevels.get(packNumber);
        JsonCookieWordsLevel level = null;
        if (levels != null && levelNumber <= levels.size()) {
            level = levels.get(levelNumber - 1);
        }

        // If the level cannot be found, a data load starts in the background and this screen
        // closes without showing a level.
        if (level == null) {
            new GameDataManager.LoadDataTask().execute();
            finish();
            return;
        }

        // The saved flag goes to the bonus-word listener, which is created once for this level.
        boolean levelSaved = GameDataManager.getInstance().isLevelSaved(gameId, packNumber, levelNumber);
        gameView.setLevel(level, shouldShowTutorial(), this, new CookieWordsBonusWordListener(this, levelSaved));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cookie_words;
    }
}
