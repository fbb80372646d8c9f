/*
 * Runs a timed knowledge-words level in which words must be sorted into a left task and a right
 * task. initLevel loads the level and sizes the two progress bars to each side's word count. It
 * then fills the view's pending cells from both word lists in shuffled order and enables the view
 * after one second. initTimer adds time per word at a rate set by the pack. revealHint pauses the
 * timer for four seconds and blocks further hints during that time. The timer listener ends the
 * level on completion, and on a wrong word it ends the level with a zero score.
 */
package com.jalsario.words.game;

import android.graphics.Path;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.TimerBaseGameActivity;
import com.jalsario.words.game.view.KnowledgeWordsGameView;
import com.jalsario.words.model.knowledge_words.JsonKnowledgeLevel;
import com.jalsario.words.model.knowledge_words.KnowledgeCell;

import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.game.anim.KnowledgeWordsEnableRunnable;
import app.promo.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KnowledgeWordsGameActivity extends TimerBaseGameActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.gameView)
    public KnowledgeWordsGameView gameView;
    @BindView(R.id.leftTaskProgress)
    public ProgressBar leftTaskProgress;
    @BindView(R.id.rightTaskProgress)
    public ProgressBar rightTaskProgress;
    @BindView(R.id.leftTaskText)
    public TextView leftTaskText;
    @BindView(R.id.rightTaskText)
    public TextView rightTaskText;
    /**
     * currentLevel is null when the pack or level is not found. initTimer reads it, so it must run
     * after initLevel has set it.
     */
    public JsonKnowledgeLevel currentLevel;

    @Override
    public void revealHint() {
        // Clearing the flag makes canUseHint refuse hints until the delayed runnable sets it
        // again.
        hintAvailable = false;

        // Hold the timer for four seconds, then allow hints again
        pauseTimer();
        gameView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable does nothing if the screen is closing by the time the four seconds
                // pass.
                if (!isFinishing()) {
                    // The timer resumes only if it is still running. If it was stopped during the
                    // four seconds, it stays stopped.
                    if (timerRunning) {
                        paused = false;
                    }
                    hintAvailable = true;
                }
            }
        }, 4000);
    }

    @Override
    public void initTimer() {
        long timePerWord;
        // Packs 1 to 6 get 550 down to 300 per word in steps of 50, and any other pack number gets
        // 600.
        switch (packNumber) {
            case 1:
                timePerWord = 550;
                break;
            case 2:
                timePerWord = 500;
                break;
            case 3:
                timePerWord = 450;
                break;
            case 4:
                timePerWord = 400;
                break;
            case 5:
                timePerWord = 350;
                break;
            case 6:
                timePerWord = 300;
                break;
            default:
                timePerWord = 600;
        }
        // This adds to the existing timeLeft. Pack 2 with 6 left and 4 right words adds 500 × 10 =
        // 5000.
        timeLeft += (timePerWord * (currentLevel.getLeftWords().size() + currentLevel.getRightWords().size()));
    }

    @Override
    public boolean canUseHint() {
        // While the timer is paused, for example during a hint, the user sees a toast and the hint
        // is refused.
        if (paused) {
            Toast.makeText(this, R.string.hint_already_used, Toast.LENGTH_SHORT).show();
            return false;
        }
        // A hint also needs at least 50 gems and no hint already waiting out its four seconds.
        return hintAvailable && GameDataManager.getInstance().getUser().getGems() >= 50 && !paused;
    }

    @Override
    public void initLevel() {
        super.initLevel();
        // Hints stay off from the start of the level until hintAvailable is set true again.
        hintAvailable = false;
        AppHelper.logEvent(AnalyticsEvent.KnowledgeWordsGameStarted);
        GameDataManager dataManager = GameDataManager.getInstance();
        dataManager.loadKnowledgeWords();
        List<JsonKnowledgeLevel> levels = dataManager.knowledgeWordsLevels.get(packNumber);
        // levelNumber is 1-based, so only values above the list size count as missing here.
        if (levels == null || levelNumber > levels.size()) {
            currentLevel = null;
        } else {
            currentLevel = levels.get(levelNumber - 1);
        }

        if (currentLevel == null) {
            new GameDataManager.LoadDataTask().execute();
            finish();
            return;
        }

        leftTaskProgress.setMax(currentLevel.getLeftWords().size());
        rightTaskProgress.setMax(currentLevel.getRightWords().size());

        leftTaskText.setText(currentLevel.getLeftTask());
        rightTaskText.setText(currentLevel.getRightTask());

        shouldShowTutorial();
        TimerBaseGameActivity.TimerListener timerListener = new TimerBaseGameActivity.TimerListener() {
            @Override
            public void onCorrectWord() {

            }

            @Override
            public void onFinish() {
                hideTutorial();
            }

            @Override
            public void onPathFound(Path path) {
                animateTutorialHand(path);
            }

            @Override
            public void onLevelComplete() {
                pauseTimer();
                // The target score is the total number of words on both sides, for example 6 + 4 =
                // 10.
                targetScore = (currentLevel.getLeftWords().size() + currentLevel.getRightWords().size());
                stopTimer();
                onLevelFinished();
            }

            @Override
            public void onWrongWord() {
                pauseTimer();
                failedMessage = getString(R.string.failed_subtitle_word);
                targetScore = (currentLevel.getLeftWords().size() + currentLevel.getRightWords().size());
                // Unlike onLevelComplete, this path also sets failedMessage, zeroes the score and records
                // the tutorial as not shown.
                score = 0;
                hideTutorial();
                saveTutorialShown(false);
                stopTimer();
                onLevelFinished();
            }
        };
        // GameListener gives the view's cell listeners a path back to this screen.
        KnowledgeWordsGameView.GameEventListener eventListener = new GameListener(this);
        gameView.level = currentLevel;
        gameView.timerListener = timerListener;
        gameView.gameListener = eventListener;
        // Left words become cells of type 1 and right words cells of type 2. The shuffle mixes the
        // two sides into a random order.
        gameView.pendingCells = new ArrayList<>();
        for (String word : currentLevel.getLeftWords()) {
            gameView.pendingCells.add(new KnowledgeCell(1, word, null));
        }
        for (String word : currentLevel.getRightWords()) {
            gameView.pendingCells.add(new KnowledgeCell(2, word, null));
        }
        Collections.shuffle(gameView.pendingCells);
        // The view is enabled one second after setup by a runnable posted to the view.
        gameView.postDelayed(new KnowledgeWordsEnableRunnable(this), 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledge_words;
    }

    /**
     * The view's listener; the cell listeners reach the screen's score and progress through it.
     */
    public static class GameListener implements KnowledgeWordsGameView.GameEventListener {
        /**
         * The screen whose score and progress the listeners update.
         */
        public final KnowledgeWordsGameActivity activity;

        public GameListener(KnowledgeWordsGameActivity activity) {
            this.activity = activity;
        }
    }
}
