/*
 * Sets up a picture word-stacks round. initLevel finds the level, loads its picture, fills the
 * words list and links the animated-word view to the container, the list and the bonus progress.
 * It then builds the board off the UI thread through WordHandler and attaches a WordStackView.
 * stackController stays null until that task finishes, so revealHint, redrawInvalidateView and the
 * shuffle button all check it first. The two ViewAnimator fields are cancelled on destroy.
 */
package com.jalsario.words.game;

import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.game.view.AnimateWordView;
import com.jalsario.words.model.picture_word_stacks.PictureWordStacksLevel;
import com.jalsario.words.model.word_stacks.Cell;

import com.github.florent37.viewanimator.ViewAnimator;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import app.game.anim.PictureWordStacksWordListener;
import app.game.anim.PictureWordZoomClickListener;
import app.game.anim.PictureWordZoomOutClickListener;
import app.game.anim.view.WordGridLoadTask;
import app.game.anim.view.WordStackView;
import app.promo.AnalyticsEvent;
import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;

import java.util.List;

public class PictureWordStacksGameActivity extends BaseGameActivity {

	@BindView(R.id.root)
	public ViewGroup root;

	@BindView(R.id.gameContainer)
	public FrameLayout gameContainer;

	@BindView(R.id.image)
	public ImageView image;

	@BindView(R.id.zoomIcon)
	public ImageView zoomIcon;

	@BindView(R.id.wordsListView)
	public WordsListView wordsListView;

	@BindView(R.id.animateWordView)
	public AnimateWordView animateWordView;

	@BindView(R.id.dim)
	public View dim;

	@BindView(R.id.shufflePrice)
	public TextView shufflePrice;
	
	@BindView(R.id.selectedText)
	public TextView selectedText;

	/**
	 * Null until WordHandler's onPostExecute attaches the board. It stays null if the activity was
	 * already finishing by then.
	 */
	public WordStackView stackController;

	/**
	 * The grid-load task that attaches the board; with quiet set (a replayed level) bonus words
	 * play no sound or animation.
	 */
	public class WordHandler extends WordGridLoadTask {
		/**
		 * Gives code that receives this task, such as the word listener, a path back to the outer
		 * activity.
		 */
		public final PictureWordStacksGameActivity activity = PictureWordStacksGameActivity.this;
		public final boolean quiet;

		public WordHandler(boolean quiet) {
			this.quiet = quiet;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_picture_word_stacks;
	}

	@Override
	public void revealHint() {
		if (stackController != null) {
			stackController.showHint();
		}
	}

	@Override
	public void refreshAfterUnlock() {
		super.refreshAfterUnlock();
	}

	@Override
	public void redrawInvalidateView() {
		super.redrawInvalidateView();
		// Each redraw lets the controller run its post-animation step. The animated-word view is
		// invalidated only while it has pending animations or word timings, and the words list
		// only while it animates.
		if (stackController != null) {
			stackController.onAnimationsFinished();
		}
		if (animateWordView != null && (!animateWordView.animations.isEmpty() || !animateWordView.wordShownTimes.isEmpty())) {
			animateWordView.invalidate();
		}
		if (wordsListView != null) {
			wordsListView.invalidateIfAnimating();
		}
	}

	@Override
	public void onDestroy() {
		// Both ViewAnimator fields are handled and nulled before the base teardown.
		if (firstTask != null) {
			firstTask.cancel();
			firstTask = null;
		}
		if (secondTask != null) {
			secondTask.cancel();
			secondTask = null;
		}
		super.onDestroy();
	}

	/**
	 * Cancelled and cleared in onDestroy.
	 */
	public ViewAnimator firstTask;
	public ViewAnimator secondTask;

	@Override
	public void initLevel() {
		super.initLevel();
		AppHelper.logEvent(AnalyticsEvent.PictureWordStacksGameStarted);

		GameDataManager dataManager = GameDataManager.getInstance();
		dataManager.loadPictureWordStacks();
		List<PictureWordStacksLevel> levels = dataManager.pictureWordStacksLevels.get(packNumber);
		PictureWordStacksLevel level;
		// levelNumber is 1-based. A missing pack or a number past the end gives no level, which
		// starts a data load and closes the screen.
		if (levels == null || levelNumber > levels.size()) {
			level = null;
		} else {
			level = levels.get(levelNumber - 1);
		}

		if (level == null) {
			new GameDataManager.LoadDataTask().execute();
			finish();
			return;
		}

		// targetScore equals the number of the level's words.
		targetScore = level.getWords().size();

		GameDataManager.getInstance();
		// The picture is read from the app's assets as a .webp named by the level.
		String url = "file:///android_asset/levels/images/" + level.getImageFileName() + ".webp";

		if (!TextUtils.isEmpty(url)) {
			// The picture is center-cropped to the dimen-defined size, with 20 dp rounded corners
			// and no border.
			final RoundedTransformationBuilder config = new RoundedTransformationBuilder();
			config.borderWidthDp(0.0F);
			config.cornerRadiusDp(20.0F);
			config.oval(false);
			Transformation roundTf = config.build();
			RequestCreator request = Picasso.get().load(url);
			request.centerCrop(Gravity.CENTER);
			request.resizeDimen(R.dimen.picture_word_stacks_width, R.dimen.picture_word_stacks_height);
			request.transform(roundTf);
			request.into(image, null);
			// fetch() loads the same URL into Picasso's cache with no target view.
			Picasso.get().load(url).fetch();
		}

		// The listeners for tapping the image and tapping dim each hold the same image URL.
		image.setOnClickListener(new PictureWordZoomClickListener(this, url));
		dim.setOnClickListener(new PictureWordZoomOutClickListener(this, url));

		wordsListView.setWords(level.getWords());
		animateWordView.setGameContainer(gameContainer);
		animateWordView.setWordsListView(wordsListView);
		animateWordView.setBonusWordView(bonusWordsProgress);
		// The shown price matches the 50 gems the shuffle button charges.
		shufflePrice.setText(String.valueOf(50));

		// A level that is already saved makes the task run quietly.
		boolean levelSaved = GameDataManager.getInstance().isLevelSaved(gameId, packNumber, levelNumber);

		new WordHandler(levelSaved) {
			@Override
			public void onPostExecute(Pair<List<String>, List<List<Cell>>> startData) {
				// The task finishes asynchronously, so the board is attached only if the activity
				// is not finishing by then. The word listener receives this WordHandler, not the
				// activity.
				if (!isFinishing()) {
					stackController =
							WordStackView.attachTo(gameContainer, startData, R.drawable.picture_word_stack_cell,
									R.drawable.picture_word_stack_cell_selected, R.dimen.picture_word_stack_game_padding_top,
									PictureWordStacksGameActivity.this, new PictureWordStacksWordListener(this),
									shouldShowTutorial());
				}
			}
		}.execute(level.getWords());
	}
}
