/*
 * Draws a letter grid for a word-search game and turns finger drags into straight-line selections
 * that are checked against the level's words. Touch events hit-test cells, canSelect limits a drag
 * to one row, column or diagonal, and on release submitSelection either records a found word as a
 * colored path, rewards a dictionary bonus word or plays a miss sound. Hints reveal one letter of
 * a randomly chosen remaining word per call and complete that word once every letter is shown.
 * onDraw caches borders, cell fills and outlines in two bitmaps and paints letters, found-word
 * paths and the live selection between them. The words list, foundWords, currentWord, colorIndex
 * and the cell states are shared by all these paths.
 */
package com.jalsario.words.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.game.SearchFillWordsGameActivity;
import com.jalsario.words.game.SearchFillWordsGameActivity.ActivityListener;
import com.jalsario.words.model.fill_words.FillWord;
import com.jalsario.words.model.fill_words.FillWordGameCell;
import com.jalsario.words.model.search_fill_words.SearchFillWordsLevel;

import app.common.util.graphics.PaintFactory;
import app.wordgame.WordApp;
import app.wordgame.GameDataManager;
import app.game.anim.WordGameListener;
import app.game.anim.BonusCounterAnimation;
import app.game.anim.BonusWordPathAnimation;
import app.game.anim.view.FillWordsLayoutTask;
import app.game.anim.view.SearchFillWordsResetRunnable;
import app.game.anim.view.SearchFillWordsFinishRunnable;
import app.game.anim.view.SearchFillWordsRefreshRunnable;
import app.game.anim.view.SearchFillWordsTextSizeListener;
import app.game.anim.view.SearchFillWordsPaintListener;
import app.promo.WordDictionary;
import app.promo.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class SearchFillWordsGameView extends View {

    /**
     * Length of each letter pulse when the solved board is celebrated in onAllWordsFound.
     */
    private static final long HIGHLIGHTING_DURATION = 500;
    /**
     * Extra start delay added per found word in that celebration, so the words pulse one after
     * another.
     */
    private static final long HIGHLIGHTING_DELAY = 400;

    public interface GameListener {

    }
    /**
     * submitSelection and markWordFound cast this to SearchFillWordsGameActivity.ActivityListener
     * to reach the activity, so the object assigned here must be one for those methods to work.
     */
    public GameListener listener;

    /**
     * Grid size; while either is zero onDraw draws nothing and onTouchEvent finds no cell.
     */
    public int columns = 0;
    public int rows = 0;

    public int primaryBorderColor = Color.parseColor("#00959F");
    public float primaryBorderRadius = getResources().getDimensionPixelSize(R.dimen.border_primary_radius);
    public int secondaryBorderColor = Color.parseColor("#00697A");
    public float secondaryBorderRadius = getResources().getDimensionPixelSize(R.dimen.border_secondary_radius);
    public int cellColor = Color.parseColor("#FFFFFF");
    public int hintColor = Color.parseColor("#960651");

    /**
     * Holds the base layer, the overlay layer and the blocked-cell image so onDetachedFromWindow
     * can recycle all three.
     */
    public List<Bitmap> cachedBitmaps;

    /**
     * Indexed [column][row]; onDraw reads letters and states from here.
     */
    public FillWordGameCell[][] cells;
    /**
     * Same [column][row] indexing as cells; onTouchEvent tests the finger position against these
     * rects but acts on the matching entry of cells.
     */
    public FillWordGameCell[][] touchableCells;
    /**
     * The drag in progress, in drag order; its first two cells fix the direction canSelect
     * enforces. playHintAnimation also fills it briefly so savePath can draw a completed hint.
     */
    public LinkedList<FillWordGameCell> selectedCells = new LinkedList<>();
    /**
     * Cells revealed so far for the current hint word, in reveal order.
     */
    public LinkedList<FillWordGameCell> hintCells = new LinkedList<>();
    /**
     * Words still to be found; submitSelection and playHintAnimation remove entries, and
     * onAllWordsFound acts only once it is empty.
     */
    public List<FillWord> words = new ArrayList<>();
    /**
     * Every word of the current grid, found or not; words keeps only those still to find.
     */
    public List<FillWord> placedWords = new ArrayList<>();
    /**
     * One polyline per found word with its color; being a HashMap, it gives the paths no fixed
     * draw order.
     */
    public Map<Path, Integer> pathColors = new HashMap<>();
    public Path selectionPath = new Path();
    /**
     * Ten colors handed out in turn to found words by savePath.
     */
    public int[] highlightColors = new int[] {
            ContextCompat.getColor(WordApp.instance, R.color.colorSearchFillWords1),
            ContextCompat.getColor(WordApp.instance, R.color.colorSearchFillWords2),
            ContextCompat.getColor(WordApp.instance, R.color.colorSearchFillWords3),
            ContextCompat.getColor(WordApp.instance, R.color.colorSearchFillWords4),
            ContextCompat.getColor(WordApp.instance, R.color.colorSearchFillWords5),
            ContextCompat.getColor(WordApp.instance, R.color.colorSearchFillWords6),
            ContextCompat.getColor(WordApp.instance, R.color.colorSearchFillWords7),
            ContextCompat.getColor(WordApp.instance, R.color.colorSearchFillWords8),
            ContextCompat.getColor(WordApp.instance, R.color.colorSearchFillWords9),
            ContextCompat.getColor(WordApp.instance, R.color.colorSearchFillWords10)};
    /**
     * Color for the next saved path; onDraw also strokes the live selection with it, so a word
     * keeps the color it was dragged in.
     */
    public int colorIndex = 0;
    /**
     * Texts of found words; onAllWordsFound pulses only those placedWords whose text is here.
     */
    public Set<String> foundWords = new HashSet<>();
    /**
     * Per-cell paints animated by the letter pulses; onDraw uses them instead of textPaint only
     * while isHighlighting is set.
     */
    public Map<FillWordGameCell, Paint> cellPaints = new HashMap<>();
    public Paint strokePaint;
    public Paint fillPaint;
    public Paint textPaint;
    public Paint pathPaint;
    public Paint outlinePaint;
    public Bitmap baseBitmap;
    public Bitmap overlayBitmap;
    public RectF primaryBorderRect;
    public RectF secondaryBorderRect;
    public Bitmap blockedBitmap;

    public SearchFillWordsLevel level;
    public WordGameListener gameActivity;
    public int boardSize;
    /**
     * Size the grid was last laid out for; a mismatch in onDraw starts a new layout.
     */
    public int lastHeight;
    public int lastWidth;
    public boolean hintsEnabled;
    /**
     * Word targeted by hints; kept across calls so repeated hints point at the same word until it
     * is found.
     */
    public FillWord currentWord;
    /**
     * While set, touches and playHintAnimation are ignored.
     */
    public boolean isBuilding;
    /**
     * Starts false, so touches are ignored until it is set; onAllWordsFound clears it again.
     */
    public boolean touchEnabled;
    /**
     * Set when a letter pulse starts and when the board is solved.
     */
    public boolean isHighlighting;

    public int cellSize;

    public SearchFillWordsGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // strokePaint keeps Paint's default FILL style, so onDraw uses it to fill the two rounded
        // border rectangles.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.stroke));

        fillPaint = PaintFactory.createPaint(strokePaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);

        textPaint = PaintFactory.createPaint(fillPaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#105d6d"));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Centered alignment lets drawText take the cell's centerX as its x.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(GameDataManager.getInstance().getTypeface());

        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setColor(Color.BLUE);
        // Round caps and joins make the polyline through cell centers bend smoothly at each cell.
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(primaryBorderColor);
        outlinePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.stroke));
        outlinePaint.setStyle(Paint.Style.STROKE);

        // Drawn over each disabled cell, scaled to the cell's rect.
        blockedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blocked_rect);
    }

    /**
     * Appends cell to the given list (selectedCells for drags, hintCells for hints) and pulses its
     * letter if it has an entry in cellPaints. The pulse runs the text size from the base size up
     * to 1.5 times and back over 300 ms, for example 40 to 60 to 40 px.
     */
    public final void selectCell(FillWordGameCell cell, LinkedList<FillWordGameCell> selectedCells) {
        SoundManager.playSound(SoundManager.SoundEffect.WORD_SELECT);

        selectedCells.add(cell);

        final Paint paint = cellPaints.get(cell);

        if (paint != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(textPaint.getTextSize(), textPaint.getTextSize() * 1.5f, textPaint.getTextSize());
            animator.setDuration(300L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new SearchFillWordsTextSizeListener(paint));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // Restores the exact base size, since the last animated frame need not land on
                    // it.
                    paint.setTextSize(textPaint.getTextSize());
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    // Switches onDraw to the per-cell paints so the pulse shows.
                    isHighlighting = true;
                }
            });
            animator.start();
        }
    }

    /**
     * Turns the current selectedCells into a polyline through cell centers and stores it with the
     * next highlight color, so callers must fill selectedCells before calling and clear it
     * afterwards.
     */
    public final void savePath() {
        Path path = new Path();

        for (FillWordGameCell cell : selectedCells) {
            // Only the first cell in list order starts the path; every later one extends it with a
            // straight segment.
            if (selectedCells.indexOf(cell) == 0) {
                path.moveTo(cell.getRect().centerX(), cell.getRect().centerY());
            } else {
                path.lineTo(cell.getRect().centerX(), cell.getRect().centerY());
            }
        }

        pathColors.put(path, highlightColors[colorIndex]);

        colorIndex++;

        // Wraps around the ten colors: after index 9 the eleventh found word gets index 0 again.
        if (colorIndex >= highlightColors.length) {
            colorIndex = 0;
        }
    }

    public final boolean canSelect(FillWordGameCell cell) {
        // Needs a non-empty selectedCells. A cell is rejected unless its column or its row differs
        // from the last selected cell's by exactly one.
        if (Math.abs(selectedCells.getLast().getGridX() - cell.getGridX()) != 1 && Math.abs(selectedCells.getLast().getGridY() - cell.getGridY()) != 1) {
            return false;
        }

        // The first two cells set the line's direction; with a single selected cell the candidate
        // itself acts as the second.
        FillWordGameCell one = selectedCells.getFirst();
        FillWordGameCell two = selectedCells.size() == 1 ? cell : selectedCells.get(1);
        boolean isSameRow = one.getGridY() == two.getGridY();
        boolean isSameColumn = one.getGridX() == two.getGridX();
        boolean isDiagonal = Math.abs(one.getGridX() - two.getGridX()) == 1 && Math.abs(one.getGridY() - two.getGridY()) == 1;

        // Example: first (1,4), second (2,4); a candidate (3,4) is one column from the last cell
        // and in row 4, so it is accepted.
        if (isSameRow && cell.getGridY() == one.getGridY()) {
            return true;
        }

        if (isSameColumn && cell.getGridX() == one.getGridX()) {
            return true;
        }

        // For a diagonal, once two cells are chosen, each new cell must repeat the step from the
        // first to the second cell. Example: (2,2), (3,3) with last (4,4) accepts (5,5) but not
        // (5,3).
        if (isDiagonal) {
            if (selectedCells.size() == 1) {
                return true;
            }

            if (one.getGridX() == two.getGridX() - 1 && one.getGridY() == two.getGridY() - 1) {
                return selectedCells.getLast().getGridX() == cell.getGridX() - 1 && selectedCells.getLast().getGridY() == cell.getGridY() - 1;
            }

            if (one.getGridX() == two.getGridX() + 1 && one.getGridY() == two.getGridY() + 1) {
                return selectedCells.getLast().getGridX() == cell.getGridX() + 1 && selectedCells.getLast().getGridY() == cell.getGridY() + 1;
            }

            // Second cell one column left and one row down from the first; the candidate must be
            // one column left and one row down from the last.
            if (one.getGridX() == two.getGridX() + 1 && one.getGridY() == two.getGridY() - 1) {
                return selectedCells.getLast().getGridX() == cell.getGridX() + 1 && selectedCells.getLast().getGridY() == cell.getGridY() - 1;
            }

            // Second cell one column right and one row up from the first; the candidate must
            // repeat that step from the last cell.
            if (one.getGridX() == two.getGridX() - 1 && one.getGridY() == two.getGridY() + 1) {
                if (selectedCells.getLast().getGridX() == cell.getGridX() - 1 && selectedCells.getLast().getGridY() == cell.getGridY() + 1) {
                    return true;
                }
            }
        }

        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so the view gets none of its later events.
        if (!touchEnabled || isBuilding) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        FillWordGameCell cell = null;

        // Finds the cell under the finger; the labeled break leaves both loops at the first hit.
        if (cells != null) {
            search:
            for (int column = 0; column < columns; column++) {
                for (int row = 0; row < rows; row++) {
                    if (touchableCells[column][row].getRect().contains(x, y)) {
                        cell = cells[column][row];

                        break search;
                    }
                }
            }
        }

        // Lifting the finger outside every cell still submits the drag, so a selection does not
        // stay open after release.
        if (cell == null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                submitSelection();
                refreshLayer();
            }

            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A down event starts a selection when the list is empty, or extends an
                // unsubmitted one if canSelect allows it.
                if (!selectedCells.contains(cell)) {
                    if (selectedCells.isEmpty() || canSelect(cell)) {
                        selectCell(cell, selectedCells);
                    }
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!selectedCells.contains(cell)) {
                    if (selectedCells.isEmpty()) {
                        selectCell(cell, selectedCells);
                    } else if (canSelect(cell)) {
                        selectCell(cell, selectedCells);
                    }

                    // A single cell has no segment to draw, so the path is rebuilt only from two
                    // cells on.
                    if (selectedCells.size() > 1) {
                        updateSelectionPath();
                    }
                } else if (selectedCells.contains(cell) && !selectedCells.getLast().equals(cell)) {
                    while (!selectedCells.getLast().equals(cell)) {
                        selectedCells.removeLast();
                    }

                    updateSelectionPath();
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                submitSelection();

                break;
            }
        }

        refreshLayer();

        return true;
    }

    public final void onAllWordsFound() {
        // Runs the end-of-level celebration only once the words list is empty and a game activity
        // is set.
        if (!words.isEmpty()) {
            return;
        }

        if (gameActivity != null) {
            ((BaseGameActivity) gameActivity).hideTutorial();
            SoundManager.playSound(SoundManager.SoundEffect.WORDS_BUPM);

            long delay = 500;

            // Pulses the letters of each found word in placedWords order, each word starting 400
            // ms after the previous one. Example: three found words start at 500, 900 and 1300 ms,
            // leaving delay at 1700.
            for (FillWord word : placedWords) {
                if (foundWords.contains(word.getWord())) {
                    for (FillWordGameCell cell : word.getCells()) {
                        final Paint paint = cellPaints.get(cell);

                        if (paint != null) {
                            // Resets the paint to the base size before its pulse starts.
                            paint.setTextSize(textPaint.getTextSize());
                            ValueAnimator animator = ValueAnimator.ofFloat(textPaint.getTextSize(), textPaint.getTextSize() * 1.5f, textPaint.getTextSize());
                            animator.setDuration(HIGHLIGHTING_DURATION);
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            animator.setStartDelay(delay);
                            animator.addUpdateListener(new SearchFillWordsPaintListener(paint));
                            animator.start();
                        }
                    }

                    delay += HIGHLIGHTING_DELAY;
                }
            }

            isHighlighting = true;
            touchEnabled = false;

            // With the example above this fires at 1800 ms, when the last pulse (started at 1300
            // ms, lasting 500 ms) ends; touch stays off meanwhile.
            postDelayed(new SearchFillWordsFinishRunnable(this), delay + 100);
        }
    }

    public final void submitSelection() {
        boolean isLevelWord = false;
        StringBuilder builder = new StringBuilder();

        // Joins the selected letters in drag order; the result is matched exactly, case included,
        // against the remaining words.
        for (FillWordGameCell cell : selectedCells) {
            builder.append(cell.getLetter());
        }

        String maybeWord = builder.toString();
        FillWord foundWord = null;

        for (FillWord word : words) {
            if (word.getWord().equals(maybeWord)) {
                foundWord = word;

                break;
            }
        }

        // Not a remaining word: a word listed by the level still counts as a miss, while any other
        // word that WordDictionary.checkWord reports as 1 earns a bonus unless bonus words are
        // disabled.
        if (foundWord == null) {
            for (String word : level.getWords()) {
                if (word.equals(maybeWord)) {
                    isLevelWord = true;

                    break;
                }
            }

            if (isLevelWord) {
                SoundManager.playSound(SoundManager.SoundEffect.WRONG_WORD);
            } else {
                if (WordDictionary.checkWord(maybeWord) == 1) {
                    // Casts listener, so a bonus word requires listener to be an ActivityListener.
                    ActivityListener activityListener = (ActivityListener) listener;

                    if (!activityListener.bonusWordsDisabled) {
                        SearchFillWordsGameActivity activity = activityListener.activity;
                        activity.popupWord.setText(maybeWord);
                        activity.popupWord.post(new BonusCounterAnimation(activity, primaryBorderRect));
                        SoundManager.playSound(SoundManager.SoundEffect.BONUS_WORD);
                    }
                } else {
                    SoundManager.playSound(SoundManager.SoundEffect.WRONG_WORD);
                }
            }
        } else {
            // The path must be saved before selectedCells is cleared below, since savePath reads
            // it.
            savePath();
            SoundManager.playSound(SoundManager.SoundEffect.CORRECT_WORD);

            for (FillWordGameCell cell : selectedCells) {
                cell.setState(FillWordGameCell.STATE_FILLED);
            }

            // Dropping the hint target when the player finds it lets the next hint pick a new
            // word.
            if (currentWord != null && foundWord.getWord().equals(currentWord.getWord())) {
                currentWord = null;
            }

            markWordFound(foundWord);

            // Removing the word before the next call lets onAllWordsFound see an empty list after
            // the last word.
            words.remove(foundWord);

            onAllWordsFound();
        }

        post(new SearchFillWordsRefreshRunnable(this));

        // The delay is computed before the list is cleared: four selected cells give 1200 ms.
        postDelayed(new SearchFillWordsResetRunnable(this), selectedCells.size() * 300L);

        selectedCells.clear();
        selectionPath.reset();
    }

    public final void markWordFound(FillWord word) {
        // The popup animation runs only when a listener is set, but the text is recorded either
        // way for onAllWordsFound.
        if (listener != null) {
            String foundWord = word.getWord();
            SearchFillWordsGameActivity activity = ((ActivityListener) listener).activity;
            activity.popupWord.setText(foundWord);
            activity.popupWord.post(new BonusWordPathAnimation(activity, primaryBorderRect, foundWord));
        }

        foundWords.add(word.getWord());
    }

    public final void refreshLayer() {
        // Drops any view layer so the next frame is drawn directly, then requests that frame.
        if (getLayerType() != LAYER_TYPE_NONE) {
            setLayerType(LAYER_TYPE_NONE, null);
        }

        invalidate();
    }

    public final void showHint() {
        if (!hintsEnabled) {
            return;
        }

        // Picks a random remaining word as currentWord only when none is set, then moves the
        // tutorial hand along a path through its cell centers.
        if (words.size() > 0 && currentWord == null) {
            Random random = new Random(System.currentTimeMillis());

            currentWord = words.get(random.nextInt(words.size()));
        }

        if (currentWord == null) {
            return;
        }

        Path path = new Path();

        for (FillWordGameCell cell : currentWord.getCells()) {
            if (currentWord.getCells().indexOf(cell) == 0) {
                path.moveTo(cell.getRect().centerX(), cell.getRect().centerY());
            } else {
                path.lineTo(cell.getRect().centerX(), cell.getRect().centerY());
            }
        }

        if (gameActivity != null) {
            ((BaseGameActivity) gameActivity).animateTutorialHand(path);
        }
    }

    public final void updateSelectionPath() {
        selectionPath.reset();

        for (FillWordGameCell cell : selectedCells) {
            if (selectedCells.indexOf(cell) == 0) {
                selectionPath.moveTo(cell.getRect().centerX(), cell.getRect().centerY());
            } else {
                selectionPath.lineTo(cell.getRect().centerX(), cell.getRect().centerY());
            }
        }
    }

    public void playHintAnimation() {
        if (isBuilding) {
            return;
        }

        if (words.size() > 0 && currentWord == null) {
            // hintCells is cleared only when a new target is chosen, so it collects the letters
            // revealed for the current word.
            hintCells.clear();

            Random random = new Random(System.currentTimeMillis());

            currentWord = words.get(random.nextInt(words.size()));
        }

        if (currentWord == null) {
            return;
        }

        // cellRevealed stays false when every cell of the current word is already revealed. The
        // call then repeats with the next word.
        boolean cellRevealed = false;

        // Each call reveals the next unrevealed letter of currentWord in its cell order; the call
        // that reveals the last one completes the word. Example: a four-letter word needs four
        // calls, the fourth marking all four cells filled.
        for (FillWordGameCell cell : currentWord.getCells()) {
            if (cell.getState() != FillWordGameCell.STATE_HINT) {
                cellRevealed = true;

                // One letter is revealed per call. State 3 marks it as hinted, and onDraw fills it
                // with hintColor.
                selectCell(cell, hintCells);

                cell.setState(FillWordGameCell.STATE_HINT);

                break;
            }
        }

        int hintCellsNum = 0;

        for (FillWordGameCell cell : currentWord.getCells()) {
            if (cell.getState() == FillWordGameCell.STATE_HINT) {
                hintCellsNum++;
            }
        }

        // Word complete: its cells become filled, the hinted cells are copied into selectedCells
        // so savePath can draw them, and both lists are emptied.
        if (hintCellsNum == currentWord.getCells().size()) {
            for (FillWordGameCell cell : currentWord.getCells()) {
                cell.setState(FillWordGameCell.STATE_FILLED);
            }

            selectedCells.addAll(hintCells);

            savePath();

            selectedCells.clear();
            hintCells.clear();

            words.remove(currentWord);

            markWordFound(currentWord);

            currentWord = null;

            // Points the tutorial hand at a newly chosen word, if hints are enabled.
            showHint();
        }

        if (!cellRevealed) {
            playHintAnimation();
        }

        // Lets a hint that finished the last word end the level.
        onAllWordsFound();
        refreshLayer();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing can be laid out or cached at zero size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // A size change with a level loaded starts a new layout; isBuilding keeps touch and hints
        // off meanwhile.
        if (lastWidth != getWidth() || lastHeight != getHeight()) {
            if (level != null) {
                lastWidth = getWidth();
                lastHeight = getHeight();

                // The board takes 90% of the shorter side: a 1080 by 1920 view gives 972 px.
                boardSize = (int) (Math.min(lastWidth, lastHeight) * 0.9f);

                isBuilding = true;

                new FillWordsLayoutTask(this, true).execute();

                post(new SearchFillWordsRefreshRunnable(this));
            }
        }

        if (columns == 0 || rows == 0) {
            return;
        }

        // The static parts are drawn once into two bitmaps and reused every frame; nulling either
        // one makes both be rebuilt.
        if (baseBitmap == null || overlayBitmap == null) {
            baseBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);

            Canvas baseCanvas = new Canvas(baseBitmap);
            Canvas outlineCanvas = new Canvas(overlayBitmap);

            // The secondary border is filled first so the primary one sits on top of it.
            strokePaint.setColor(secondaryBorderColor);
            baseCanvas.drawRoundRect(secondaryBorderRect, secondaryBorderRadius, secondaryBorderRadius, strokePaint);
            strokePaint.setColor(primaryBorderColor);
            baseCanvas.drawRoundRect(primaryBorderRect, primaryBorderRadius, primaryBorderRadius, strokePaint);
            // Cells on the base layer use cellColor; hint cells are refilled each frame below.
            fillPaint.setColor(cellColor);

            for (int column = 0; column < columns; column++) {
                for (int row = 0; row < rows; row++) {
                    FillWordGameCell cell = cells[column][row];

                    drawCell(baseCanvas, cell);
                    outlineCanvas.drawRect(cell.getRect(), outlinePaint);
                }
            }

            cachedBitmaps = new ArrayList<>();
            cachedBitmaps.add(baseBitmap);
            cachedBitmaps.add(overlayBitmap);
            cachedBitmaps.add(blockedBitmap);
        }

        canvas.drawBitmap(baseBitmap, 0, 0, strokePaint);

        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                FillWordGameCell cell = cells[column][row];

                // Other states need nothing here, as the base layer already shows the plain cell.
                switch (cell.getState()) {
                    case FillWordGameCell.STATE_DISABLED:
                        canvas.drawBitmap(blockedBitmap, null, cell.getRect(), fillPaint);

                        break;
                    case FillWordGameCell.STATE_HINT:
                        // fillPaint keeps hintColor afterwards; the base-layer rebuild sets
                        // cellColor again before using it.
                        fillPaint.setColor(hintColor);

                        drawCell(canvas, cell);

                        break;
                }

                Paint paint;

                if (isHighlighting && cellPaints.get(cell) != null) {
                    paint = cellPaints.get(cell);
                } else {
                    paint = textPaint;
                }

                // Centers the text vertically: ascent is negative, so with ascent -30 and descent
                // 8 the baseline sits 11 px below the cell center.
                canvas.drawText(cell.getLetter(), cell.getRect().centerX(), cell.getRect().centerY() - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }

        for (Path path : pathColors.keySet()) {
            pathPaint.setColor(pathColors.get(path));

            canvas.drawPath(path, pathPaint);
        }

        // The live selection uses the color the word will keep if it is found.
        if (selectedCells.size() > 1) {
            pathPaint.setColor(highlightColors[colorIndex]);

            canvas.drawPath(selectionPath, pathPaint);
        }

        // Outlines go last so grid lines stay above the highlight strokes.
        canvas.drawBitmap(overlayBitmap, 0, 0, strokePaint);
    }

    public final void drawCell(Canvas canvas, FillWordGameCell cell) {
        // Fills a cell with fillPaint and outlines it. A cell at a grid corner is filled as a
        // rounded rect, then two plain rects cover its three inner corners so only the grid's
        // outer corner stays rounded.
        if (cell.getGridX() == 0 && cell.getGridY() == 0) {
            canvas.drawRoundRect(cell.getRect(), primaryBorderRadius, primaryBorderRadius, fillPaint);
            // Top-left cell: this rect squares both bottom corners, the next one the top-right
            // corner.
            canvas.drawRect(
                    cell.getRect().left,
                    cell.getRect().top + primaryBorderRadius,
                    cell.getRect().right,
                    cell.getRect().bottom,
                    fillPaint
            );
            canvas.drawRect(
                    cell.getRect().left + primaryBorderRadius,
                    cell.getRect().top,
                    cell.getRect().right,
                    cell.getRect().bottom,
                    fillPaint
            );
        } else if (cell.getGridX() == columns - 1 && cell.getGridY() == 0) {
            // Top-right cell: the two rects square the bottom corners and the top-left corner.
            canvas.drawRoundRect(cell.getRect(), primaryBorderRadius, primaryBorderRadius, fillPaint);
            canvas.drawRect(
                    cell.getRect().left,
                    cell.getRect().top + primaryBorderRadius,
                    cell.getRect().right,
                    cell.getRect().bottom,
                    fillPaint
            );
            canvas.drawRect(
                    cell.getRect().left,
                    cell.getRect().top,
                    cell.getRect().right - primaryBorderRadius,
                    cell.getRect().bottom,
                    fillPaint
            );
        } else if (cell.getGridX() == 0 && cell.getGridY() == rows - 1) {
            canvas.drawRoundRect(cell.getRect(), primaryBorderRadius, primaryBorderRadius, fillPaint);
            // Bottom-left cell: the two rects square the right-hand corners and the top-left
            // corner.
            canvas.drawRect(
                    cell.getRect().left + primaryBorderRadius,
                    cell.getRect().top,
                    cell.getRect().right,
                    cell.getRect().bottom,
                    fillPaint
            );
            canvas.drawRect(
                    cell.getRect().left,
                    cell.getRect().top,
                    cell.getRect().right,
                    cell.getRect().bottom - primaryBorderRadius,
                    fillPaint
            );
        } else if (cell.getGridX() == columns - 1 && cell.getGridY() == rows -1) {
            canvas.drawRoundRect(cell.getRect(), primaryBorderRadius, primaryBorderRadius, fillPaint);
            // Bottom-right cell: the two rects square the left-hand corners and the top-right
            // corner.
            canvas.drawRect(
                    cell.getRect().left,
                    cell.getRect().top,
                    cell.getRect().right - primaryBorderRadius,
                    cell.getRect().bottom,
                    fillPaint
            );
            canvas.drawRect(
                    cell.getRect().left,
                    cell.getRect().top,
                    cell.getRect().right,
                    cell.getRect().bottom - primaryBorderRadius,
                    fillPaint
            );
        } else {
            canvas.drawRect(cell.getRect(), fillPaint);
        }

        canvas.drawRect(cell.getRect(), outlinePaint);
    }

    @Override
    public void onDetachedFromWindow() {
        // Frees the pixels of both grid layers and blockedBitmap; none of them may be drawn after
        // this, so the next draw makes the grid layers again.
        if (cachedBitmaps != null && !cachedBitmaps.isEmpty()) {
            for (Bitmap bitmap : cachedBitmaps) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        baseBitmap = null;

        super.onDetachedFromWindow();
    }
}
