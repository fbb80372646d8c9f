/*
 * Sets up a search-and-fill round. initLevel finds the level and fills the task text, words list
 * and shuffle price. It then gives the game view its level, this activity, the tutorial flag and
 * an ActivityListener. redrawInvalidateView keeps the view's layer refreshed while it highlights
 * and otherwise leaves it on a software layer.
 */
package com.jalsario.words.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.game.view.SearchFillWordsGameView;
import com.jalsario.words.model.search_fill_words.SearchFillWordsLevel;

import app.promo.AnalyticsEvent;
import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;

import java.util.List;

/**
 * Search-and-fill words game. Its view takes touches once touchEnabled is set.
 */
public class SearchFillWordsGameActivity extends BaseGameActivity {
	
	@BindView(R.id.root)
	public ViewGroup root;

	@BindView(R.id.gameView)
	public SearchFillWordsGameView gameView;

	@BindView(R.id.task)
	public TextView task;

	@BindView(R.id.wordsListView)
	public WordsListView wordsListView;

	@BindView(R.id.popupWord)
	public TextView popupWord;

	@BindView(R.id.shufflePrice)
	public TextView shufflePrice;

	/**
	 * The view's listener: it leads the view to this screen, and with bonusWordsDisabled set (a
	 * level played before) a bonus word shows nothing.
	 */
	public class ActivityListener implements SearchFillWordsGameView.GameListener {
		public final SearchFillWordsGameActivity activity = SearchFillWordsGameActivity.this;
		public final boolean bonusWordsDisabled;

		public ActivityListener(boolean bonusWordsDisabled) {
			this.bonusWordsDisabled = bonusWordsDisabled;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_search_fill_words;
	}

	@Override
	public void revealHint() {
		if (gameView != null) {
			gameView.playHintAnimation();
		}
	}

	@Override
	public void redrawInvalidateView() {
		super.redrawInvalidateView();
		if (gameView != null) {
			// While the view highlights, its layer is refreshed on every call. Afterwards it
			// switches to a software layer once, and the getLayerType check stops repeated
			// invalidations.
			if (gameView.isHighlighting) {
				gameView.refreshLayer();
			} else {
				if (gameView.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
					gameView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					gameView.invalidate();
				}
			}
		}
		if (wordsListView != null) {
			wordsListView.invalidateIfAnimating();
		}
	}

	@Override
	public void initLevel() {
		super.initLevel();
		AppHelper.logEvent(AnalyticsEvent.SearchFillWordsGameStarted);
		GameDataManager dataManager = GameDataManager.getInstance();
		dataManager.loadSearchFillWords();
		List<SearchFillWordsLevel> levels = dataManager.searchFillWordsLevels.get(packNumber);
		SearchFillWordsLevel level = null;
		// levelNumber is 1-based. A missing pack or a number past the end leaves level null, which
		// starts a data load and closes the screen.
		if (levels != null && levelNumber <= levels.size()) {
			level = levels.get(levelNumber - 1);
		}
		if (level == null) {
			new GameDataManager.LoadDataTask().execute();
			finish();
			return;
		}

		// The shown price matches the 50 gems the shuffle button charges.
		shufflePrice.setText(String.valueOf(50));
		task.setText(level.getTask());
		wordsListView.setWords(level.getWords());
		boolean levelSaved = GameDataManager.getInstance().isLevelSaved(gameId, packNumber, levelNumber);
		boolean showTutorial = shouldShowTutorial();
		// A level played before finds no more bonus words.
		SearchFillWordsGameView.GameListener listener = new ActivityListener(levelSaved);
		gameView.level = level;
		gameView.gameActivity = this;
		gameView.hintsEnabled = showTutorial;
		gameView.listener = listener;
		// touchEnabled is set last, after the level, activity and listener are in place, so the
		// view has all of them before it accepts touches.
		gameView.touchEnabled = true;
	}
}
