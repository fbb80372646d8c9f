/*
 * Models and draws one bubble of the opposite-words game: a word inside a nine-patch circle with a
 * random fill colour. The bubble can be marked as the task, is dimmed when inactive and is crossed
 * out when failed. The constructor splits multi-word text into at most two lines. draw renders the
 * bubble using the rect and font size set beforehand, and reveal animates the rect from a single
 * point up to full size with a slight overshoot. setRect must be called before draw or reveal,
 * since both read the rect.
 */
package com.jalsario.words.model.oposite_words;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;

import java.util.Random;

public class OppositeGameCell {

	private RectF rect;
	private String word;
	private boolean isTask;
	private NinePatchDrawable circle;
	private boolean active;

	/**
	 * Holds the current reveal scale. It starts at 0, so a non-task word has zero text size until
	 * reveal updates this value.
	 */
	private float scaleKoef = 0;
	private float fontSize;
	private int cellColor;
	private boolean animating;
	/**
	 * These are the display lines: a single entry for one word, otherwise exactly two.
	 */
	private String[] words;
	private boolean failed;
	private Bitmap cross;
	private RectF crossRect;

	public OppositeGameCell(String word, boolean active, boolean isTask, NinePatchDrawable circle, Bitmap cross) {
		this.word = word;
		this.active = active;
		this.isTask = isTask;
		this.circle = circle;
		this.cross = cross;
		crossRect = new RectF();
		// Multi-word text is spread over two lines of similar length
		if (word.contains(" ")) {
			String[] split = word.split(" ");
			if (split.length == 2) {
				words = split;
			} else {
				// With three or more parts, the first and last words seed the two lines and each
				// middle word joins whichever line is shorter, with ties going to the first line.
				// For example, "a bb ccc dd" puts "bb" on line one (1 <= 2), then "ccc" on line
				// two (4 > 2), giving "a bb" and "ccc dd".
				words = new String[2];
				words[0] = split[0];
				words[1] = split[split.length - 1];
				for (int i = 1; i < split.length - 1; i++) {
					if (words[0].length() <= words[1].length()) {
						words[0] += " " + split[i];
					} else {
						words[1] = split[i] + " " + words[1];
					}
				}
			}
		} else {
			words = new String[]{word};
		}
		// Each cell picks an opaque random RGB colour once, so the colour stays fixed across
		// redraws.
		Random random = new Random();
		cellColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
	}

	public void draw(Canvas canvas, Paint cellPaint, Paint textPaint) {
		// The shared paints are mutated here: alpha, colour and text size are overwritten on every
		// call, and callers see these settings left behind after each draw.
		textPaint.setAlpha(255);

		cellPaint.setColor(cellColor);

		// Inactive cells draw both the bubble and the text at alpha 50 out of 255.
		if (active) {
			cellPaint.setAlpha(255);
		} else {
			textPaint.setAlpha(50);
			cellPaint.setAlpha(50);
		}
		// Task text uses the full font size; every other cell scales it by the reveal animation
		// value.
		if (isTask) {
			textPaint.setTextSize(fontSize);
		} else {
			textPaint.setTextSize(fontSize * scaleKoef);
		}

		// The task gets two translucent white halos with radii of 58% and 53% of the width,
		// reaching slightly past the half-width bubble edge. Alpha is set back to 255 afterwards.
		if (isTask) {
			cellPaint.setColor(Color.WHITE);
			cellPaint.setAlpha(60);
			canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() * 0.58f, cellPaint);
			cellPaint.setAlpha(100);
			canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() * 0.53f, cellPaint);
			cellPaint.setAlpha(255);
		}

		circle.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
		// The nine-patch takes its alpha from cellPaint, so it follows the dimming chosen above.
		circle.setAlpha(cellPaint.getAlpha());
		circle.draw(canvas);

		// The first baseline is the centred single-line baseline. For each line beyond the first,
		// it is moved up by (-(ascent + descent) - descent / 2) to place the block of lines around
		// the centre.
		float wordY = rect.centerY() + (-(textPaint.ascent() + textPaint.descent()) / 2) - (-(textPaint.ascent() + textPaint.descent()) - textPaint.descent() / 2) * (words.length - 1);
		for (String word : words) {
			// No text is drawn while the font size is zero or still unset.
			if (fontSize > 0) {
				canvas.drawText(word, rect.centerX(), wordY, textPaint);
				// The next line moves down by one line height, descent minus ascent.
				wordY += (textPaint.descent() - textPaint.ascent());
			}

		}
		// The cross is drawn over the word, centred, with a side of 80% of the cell's smaller
		// dimension.
		if (failed) {
			float size = Math.min(rect.width(), rect.height()) * 0.4f;
			crossRect.set(rect.centerX() - size, rect.centerY() - size, rect.centerX() + size, rect.centerY() + size);
			canvas.drawBitmap(cross, null, crossRect, null);
		}
	}

	public RectF getRect() {
		return rect;
	}

	public String getWord() {
		return word;
	}

	public String[] getWords() {
		return words;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isAnimating() {
		return animating;
	}

	public boolean isTask() {
		return isTask;
	}

	/**
	 * Captures the centre and half-sizes first, because the rect is then collapsed to its centre
	 * point. After a random delay of 500 to 999 ms, the rect grows over 500 ms through scales 0,
	 * 0.55, 1.1 and 1, overshooting by 10% before settling.
	 */
	public void reveal() {
		animating = true;
		float halfWidth = rect.width() / 2;
		float halfHeight = rect.height() / 2;
		float centerX = rect.centerX();
		float centerY = rect.centerY();
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 0.55f, 1.1f, 1f);
		Random random = new Random();
		valueAnimator.setStartDelay(500 + random.nextInt(500));
		valueAnimator.setDuration(500);
		valueAnimator.addUpdateListener(animation -> {
			scaleKoef = (float) animation.getAnimatedValue();
			// The rect object is changed in place, so anyone holding the reference from getRect
			// sees the animated size.
			rect.set(centerX - halfWidth * scaleKoef,
					centerY - halfHeight * scaleKoef,
					centerX + halfWidth * scaleKoef,
					centerY + halfHeight * scaleKoef);

		});
		rect.set(centerX, centerY, centerX, centerY);
		valueAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// animating is cleared on both end and cancel, so it does not stay set when the
				// animation is stopped early.
				animating = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				animating = false;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		valueAnimator.start();
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * Replaces the rect used by draw and reveal. The reference is kept, not copied, so reveal will
	 * resize the caller's object.
	 */
	public void setRect(RectF rect) {
		this.rect = rect;
	}

	public void setTask(boolean task) {
		isTask = task;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
