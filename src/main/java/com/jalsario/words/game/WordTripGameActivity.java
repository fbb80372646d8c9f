/*
 * Runs one Word Trip level. initLevel fetches the level by pack and 1-based number, then gives the
 * game view its words, this activity as helper and a found-word callback before it lays out and
 * draws the grid. revealHint opens one hidden cell per call, and when that opens the last hidden
 * letter of a word, it records the word as found. A missing level starts a data reload and closes
 * the activity.
 */
package com.jalsario.words.game;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.game.view.WordTripGameView;
import com.jalsario.words.model.word_trip.JsonWordTripLevel;
import com.jalsario.words.model.word_trip.WordTripGameCell;

import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.promo.AnalyticsEvent;
import app.game.anim.WordFoundCallback;

import java.util.ArrayList;
import java.util.List;

public class WordTripGameActivity extends BaseGameActivity {

    @BindView(R.id.gameView)
    public WordTripGameView gameView;
    @BindView(R.id.popupWord)
    public TextView popupWord;
    @BindView(R.id.root)
    public ViewGroup root;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_trip;
    }

    @Override
    public void initLevel() {
        super.initLevel();
        JsonWordTripLevel level = null;
        AppHelper.logEvent(AnalyticsEvent.WordTripGameStarted);
        GameDataManager dataManager = GameDataManager.getInstance();
        dataManager.loadWordTrip();
        List<JsonWordTripLevel> levels = dataManager.wordTripLevels.get(packNumber);
        // With 3 levels, level 3 reads index 2, while level 4 leaves level null.
        if (levels != null && levelNumber <= levels.size()) {
            level = levels.get(levelNumber - 1);
        }
        if (level == null) {
            new GameDataManager.LoadDataTask().execute();
            finish();
            return;
        }

        boolean isSaved = GameDataManager.getInstance().isLevelSaved(gameId, packNumber, levelNumber);
        shouldShowTutorial();
        // The saved flag is passed to the callback together with this activity.
        WordFoundCallback callback = new WordFoundCallback(this, isSaved);
        gameView.level = level;
        // The words are copied into a new list, so changes the view makes to its list leave the
        // level's own list unchanged.
        gameView.words = new ArrayList<>(level.getLevelWords());
        gameView.gameHelper = this;
        gameView.wordFoundListener = callback;
        // The level, words, helper and listener are all set before the grid is laid out at the
        // view's current width and redrawn.
        gameView.layoutGrid(gameView.viewWidth);
        gameView.invalidate();
    }

    @Override
    public void revealHint() {
        if (gameView != null) {
            int solvedCells = 0;
            boolean revealed = false;
            // reveal the first hidden cell of the first word that still has one
            for (List<WordTripGameCell> wordCells : gameView.gridRows) {
                for (WordTripGameCell cell : wordCells) {
                    // Here STATE_FILLED marks a still-hidden cell; only the first such cell in the
                    // row changes, and then the inner loop stops.
                    if (cell.getState() == WordTripGameCell.STATE_FILLED) {
                        cell.setState(WordTripGameCell.STATE_HINT);
                        revealed = true;
                        break;
                    }
                }
                // A row with no hidden cell is skipped, so the hint moves on to the next word.
                if (!revealed) {
                    continue;
                }
                for (WordTripGameCell cell : wordCells) {
                    // Hinted and finished cells both count as open. For a 4-letter word with 3
                    // finished cells, hinting the fourth gives a count of 4, which equals the
                    // size, so the word is counted as found.
                    if (cell.getState() == WordTripGameCell.STATE_HINT || cell.getState() == WordTripGameCell.STATE_FINISH) {
                        solvedCells++;
                    }
                }
                // the hint opened the last hidden letter of the word
                if (solvedCells == wordCells.size()) {
                    gameView.foundWords.add(gameView.joinLetters(wordCells));
                    gameView.animateCellsTo(wordCells, wordCells);
                }
                // The loop stops after the first row that got a hint, so each call reveals at most
                // one cell.
                break;
            }
            // The view is redrawn even when no hidden cell was left.
            gameView.invalidate();
        }
    }

    @Override
    public void redrawInvalidateView() {
        super.redrawInvalidateView();
        if (gameView != null) {
            // postInvalidate, unlike invalidate, may be called from a thread other than the UI
            // thread.
            gameView.postInvalidate();
        }
    }
}
