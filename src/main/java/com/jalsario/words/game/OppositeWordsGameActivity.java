/*
 * Runs the opposite-words round. initLevel finds the level by pack and 1-based level number, wires
 * a TimerListener into the game view, gives the view empty cell lists and enables it after a
 * delay. initTimer then sets the time budget from the pack and the level's word count. The view
 * reports back through the listener, which updates score and ends the level. revealHint and
 * redrawInvalidateView both work on the view's shared cell lists and layer type.
 */
package com.jalsario.words.game;

import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.TimerBaseGameActivity;
import com.jalsario.words.game.view.OppositeWordsGameView;
import com.jalsario.words.model.oposite_words.JsonOppositeLevel;
import com.jalsario.words.model.oposite_words.OppositeGameCell;

import app.game.anim.OppositeWordsEnableRunnable;
import app.promo.AnalyticsEvent;
import app.promo.SoundManager;
import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OppositeWordsGameActivity extends TimerBaseGameActivity {
	
	@BindView(R.id.root)
	public ViewGroup root;

	@BindView(R.id.gameView)
	public OppositeWordsGameView gameView;

	@BindView(R.id.taskText)
	public TextView taskText;
	
	/**
	 * Set by initLevel. initTimer reads it, so it must be non-null by then.
	 */
	public JsonOppositeLevel level;

	@Override
	public int getLayoutId() {
		return R.layout.activity_opposite_words;
	}

	@Override
	public void revealHint() {
		// noCellsToRemove is cleared first, so the flag reflects only this call's outcome.
		if (gameView != null) {
			gameView.noCellsToRemove = false;
			Random random = new Random(System.currentTimeMillis());
			// Removes about half of the remaining cells at random
			int removeCount = (int) (Math.round(gameView.oppositeCells.size() * 0.5F) + 0.5F);
			// The int cast drops the extra 0.5, so the count is round(size / 2). For example, 5
			// cells give 3 and 1 cell gives 1. Only an empty list gives 0, which sets
			// noCellsToRemove and skips the redraw.
			if (removeCount <= 0) {
				gameView.noCellsToRemove = true;
			} else {
				// The count never exceeds the list size. Each pass draws from the shrinking list,
				// so no cell is picked twice.
				for (int i = 0; i < removeCount; i++) {
					List<OppositeGameCell> cells = gameView.oppositeCells;
					OppositeGameCell cell = cells.get(random.nextInt(cells.size()));
					gameView.oppositeCells.remove(cell);
					// The cell also leaves allCells, so the animation check in
					// redrawInvalidateView no longer sees it.
					gameView.allCells.remove(cell);
				}
				// After the removal the layer is reset and the hint is shown. The round is then
				// checked, since the removal may have completed it.
				gameView.resetLayer();
				gameView.showHint();
				gameView.checkRoundFinished();
			}
		}
	}

	@Override
	public void redrawInvalidateView() {
		super.redrawInvalidateView();
		// While any cell animates, the view keeps resetting its layer. Once none does, it switches
		// to a software layer, and the getLayerType check stops later calls from invalidating
		// again.
		if (gameView != null && gameView.allCells != null) {
			boolean isFinish = true;
			for (OppositeGameCell gameCell : gameView.allCells) {
				if (gameCell.isAnimating()) {
					isFinish = false;
					break;
				}
			}
			if (isFinish) {
				if (gameView.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
					gameView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					gameView.invalidate();
				}
			} else {
				gameView.resetLayer();
			}
		}
	}
	
	@Override
	public void initLevel() {
		super.initLevel();
		AppHelper.logEvent(AnalyticsEvent.OppositeWordsGameStarted);
		GameDataManager dataManager = GameDataManager.getInstance();
		dataManager.loadOppositeWords();
		// levelNumber is 1-based. A missing pack or a number past the end leaves level null.
		List<JsonOppositeLevel> levels = dataManager.oppositeWordsLevels.get(packNumber);
		level = null;
		if (levels != null && levelNumber <= levels.size()) {
			level = levels.get(levelNumber - 1);
		}

		// Without level data, a background data load starts and the screen closes instead of
		// running an empty round.
		if (level == null) {
			new GameDataManager.LoadDataTask().execute();
			finish();
			return;
		}

		taskText.setText(level.getTask());
		boolean showTutorial = shouldShowTutorial();
		TimerBaseGameActivity.TimerListener listener = new TimerBaseGameActivity.TimerListener() {
			@Override
			public void onCorrectWord() {
				SoundManager.playSound(SoundManager.SoundEffect.CORRECT_WORD);
				score++;
			}

			@Override
			public void onLevelComplete() {
				// Completion pauses and stops the timer and sets targetScore to the view's goal
				// before onLevelFinished.
				pauseTimer();
				targetScore = gameView.getGoal();
				stopTimer();
				onLevelFinished();
			}

			@Override
			public void onWrongWord() {
				// A wrong word ends the level as failed. score drops to 0 while targetScore still
				// holds the goal, and saveTutorialShown(false) is stored before the level
				// finishes.
				pauseTimer();
				failedMessage = getString(R.string.failed_subtitle_word);
				targetScore = gameView.getGoal();
				score = 0;
				hideTutorial();
				saveTutorialShown(false);
				stopTimer();
				onLevelFinished();
			}

			@Override
			public void onFinish() {
				hideTutorial();
			}

			@Override
			public void onPathFound(Path path) {
				animateTutorialHand(path);
			}
		};
		// The view gets fresh empty cell lists here, so cells from an earlier level do not carry
		// over. hintEnabled follows the tutorial setting.
		gameView.level = level;
		gameView.hintEnabled = showTutorial;
		gameView.timerListener = listener;
		gameView.noCellsToRemove = false;
		gameView.allCells = new ArrayList<>();
		gameView.associatedCells = new ArrayList<>();
		gameView.oppositeCells = new ArrayList<>();
		gameView.resetLayer();

		// The view is enabled by a runnable posted to run 1700 ms after setup.
		gameView.postDelayed(new OppositeWordsEnableRunnable(this), 1700);
	}

	@Override
	public void initTimer() {
		// 600 is the default for any pack outside 1 to 6. Each listed pack gets 50 less than the
		// one before it.
		long oneRoundSeconds = 600;
		switch (packNumber) {
			case 1:
				oneRoundSeconds = 550;
				break;
			case 2:
				oneRoundSeconds = 500;
				break;
			case 3:
				oneRoundSeconds = 450;
				break;
			case 4:
				oneRoundSeconds = 400;
				break;
			case 5:
				oneRoundSeconds = 350;
				break;
			case 6:
				oneRoundSeconds = 300;
				break;
		}
		// The per-word time is multiplied by the level's opposite-word count and added to
		// timeLeft. For example, pack 3 with 4 words adds 450 * 4 = 1800. This dereferences level,
		// so initLevel must have set it first.
		timeLeft += oneRoundSeconds * level.getOppositeWords().size();
	}

}
