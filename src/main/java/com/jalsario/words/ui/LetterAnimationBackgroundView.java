/*
 * Animates a background of letter images that rise up the view and shift sideways as the device
 * tilts. A TimeAnimator started on attach moves the 32 particles each frame and invalidates;
 * onSizeChanged builds the particles and resetLetter respawns any that leave the top.
 * Gravity-sensor events are smoothed into the gravity field, and each accepted change gives every
 * particle a from/to tilt that the frames blend over 200 ms into a horizontal offset. The axes and
 * sign are picked from the display rotation on attach.
 */
package com.jalsario.words.ui;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.jalsario.smart.word.search.R;

import java.util.Random;

public class LetterAnimationBackgroundView extends View implements SensorEventListener {

    private static final int ZERO_INDEX = 0;
    private static final float SENSOR_UPDATE_DURATION_MS = 200f;
    public SensorManager sensorManager;
    public Sensor gravitySensor;

    public long pausedPlayTime;
    public TimeAnimator animator;

    /**
     * Entries stay null until the first onSizeChanged fills them, hence the check on entry 0 in
     * onSensorChanged.
     */
    public final LetterParticle[] letters = new LetterParticle[32];
    public Drawable[] letterDrawables = new Drawable[8];
    public int drawableIndex = 0;
    /**
     * Fixed seed, so each instance produces the same sequence of scales, positions and alphas.
     */
    public final Random random = new Random(1337);
    public float maxSpeed;
    public float letterRadius;

    public static class LetterParticle {
        public int drawableIndex;
        public float scale;
        public float speed;
        public float posX;
        /**
         * Marks a particle that was never placed: resetLetter then scatters it over the full
         * height instead of starting it below the bottom edge.
         */
        public float posY = -100000;
        public float alpha;
        public float baseX;

        // Tilting
        public float elapsedTime;
        public float fromTilt;
        public float toTilt;
    }

    public LetterAnimationBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        letterDrawables[0] = getContext().getDrawable(R.drawable.a1);
        letterDrawables[1] = getContext().getDrawable(R.drawable.d);
        letterDrawables[2] = getContext().getDrawable(R.drawable.o);
        letterDrawables[3] = getContext().getDrawable(R.drawable.r);
        letterDrawables[4] = getContext().getDrawable(R.drawable.s);
        letterDrawables[5] = getContext().getDrawable(R.drawable.v);
        letterDrawables[6] = getContext().getDrawable(R.drawable.w);
        letterDrawables[7] = getContext().getDrawable(R.drawable.z);

        // Half the larger side of the first drawable, used for every particle as its unscaled
        // half-size.
        letterRadius = Math.max(
                letterDrawables[ZERO_INDEX].getIntrinsicWidth(),
                letterDrawables[ZERO_INDEX].getIntrinsicHeight()
        ) / 2f;

        final float density = getResources().getDisplayMetrics().density;
        // Speed is maxSpeed times alpha times scale, a product that stays below 0.45, so letters
        // move at under 63 dp per second.
        maxSpeed = 140 * density;

        velocity = new float[]{ 0, 0 };
        gravity = new float[]{ 0, 0 };
        lastSensorTimestamp = 0;
    }

    public final void resetLetter(final LetterParticle letter, final int width,
            final int height) {
        letter.scale = 0.45f + random.nextFloat() * 0.55f;
        letter.posX = letter.baseX = random.nextFloat() * width;
        // Drawables are handed out round-robin across all resets.
        drawableIndex++;
        if (drawableIndex >= letterDrawables.length) {
            drawableIndex = 0;
        }
        letter.drawableIndex = drawableIndex;
        if (letter.posY == -100000) {
            letter.posY = random.nextInt(height);
        } else {
            letter.posY = height;
        }
        // Adds the scaled radius plus up to a quarter of the height, so respawned letters start
        // fully below the view at staggered distances.
        letter.posY += letterRadius * letter.scale;
        letter.posY += random.nextFloat() * height / 4;

        // Larger letters are more opaque and faster: scale 1 with random 0.5 gives alpha 0.375 and
        // speed 0.375 maxSpeed; scale 0.45 with random 0 gives alpha 0.135 and speed about 0.06
        // maxSpeed.
        letter.alpha = 0.3f * letter.scale + random.nextFloat() * 0.3f / 2;
        letter.speed = maxSpeed * letter.alpha * letter.scale;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        animator = new TimeAnimator();
        animator.setTimeListener(new TimeAnimator.TimeListener() {
            @Override
            public void onTimeUpdate(final TimeAnimator animation, final long totalTime,
                    long deltaTime) {
                if (!isLaidOut()) {
                    // do nothing
                    return;
                }

                // deltaTime is in milliseconds: movement uses seconds, the tilt blend uses
                // milliseconds.
                final float seconds = deltaTime / 1000f;
                float diff;

                final int width = getWidth();
                final int height = getHeight();

                for (LetterParticle letter : letters) {
                    // Move the letter
                    letter.posY -= (letter.speed) * seconds;

                    letter.elapsedTime = Math.min(letter.elapsedTime + deltaTime,
                            SENSOR_UPDATE_DURATION_MS);
                    diff = mix(letter.fromTilt, letter.toTilt, Math.min(letter.elapsedTime,
                            SENSOR_UPDATE_DURATION_MS)
                            / SENSOR_UPDATE_DURATION_MS);

                    // A gravity difference of 1 shifts a letter by one twelfth of the width before
                    // scaling: width 1080, sign 1 and diff 2 give 180 px, applied as 90 px to a
                    // letter of scale 0.5.
                    float sensorOffset = getWidth() * sensorSign / 12 * diff;

                    // Once elapsedTime hits the clamp, posX is no longer rewritten and keeps its
                    // last offset until a sensor change restarts the blend.
                    if (letter.elapsedTime < SENSOR_UPDATE_DURATION_MS) {
                        letter.posX = letter.baseX + sensorOffset * letter.scale;
                    }

                    // Wrap around?
                    if (letter.posY + (letterRadius * letter.scale) < 0) {
                        // Happens only once the whole scaled letter is above the top edge.
                        resetLetter(letter, width, height);
                    }
                }

                invalidate();
            }
        });
        animator.start();

        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_GAME);

        int mDefaultDisplayRotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        // Portrait reads axis 0, and both landscape rotations read axis 1 with opposite signs;
        // ROTATION_180 matches no case and keeps the previous values, which are 0 on the first
        // attach.
        switch (mDefaultDisplayRotation) {
            case Surface.ROTATION_0:
                sensorAxisX = 0;
                sensorAxisY = 1;
                sensorSign = 1;
                break;
            case Surface.ROTATION_90:
                sensorAxisX = 1;
                sensorAxisY = 0;
                sensorSign = -1;
                break;
            case Surface.ROTATION_270:
                sensorAxisX = 1;
                sensorAxisY = 0;
                sensorSign = 1;
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
        animator.setTimeListener(null);
        animator.removeAllListeners();
        animator = null;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Each size change rebuilds every particle, so positions restart rather than rescale.
        for (int i = 0; i < letters.length; i++) {
            LetterParticle letter = new LetterParticle();
            resetLetter(letter, w, h);
            letters[i] = letter;
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        Drawable letter;
        final int height = getHeight();

        for (LetterParticle letterParticle : letters) {
            // If the icon is offscreen, skip it
            final float letterSize = letterParticle.scale * letterRadius;
            final float posY = letterParticle.posY;
            // Vertical test only; particles off the left or right side are still drawn.
            if (posY + letterSize < 0 || posY - letterSize > height) {
                continue;
            }

            letter = letterDrawables[letterParticle.drawableIndex];

            final int saveCount = canvas.save();
            canvas.translate(letterParticle.posX, letterParticle.posY);
            final int s = Math.round(letterSize);
            // Bounds centred on the origin put the drawable's centre at the translated particle
            // position; the drawables are shared, so bounds and alpha are set on each draw.
            letter.setBounds(-s, -s, s, s);
            letter.setAlpha(Math.round(letterParticle.alpha * 255));
            letter.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Linear blend: t 0 gives a, t 1 gives b.
     */
    float mix(float a, float b, float t) {
        return a * (1 - t) + b * t;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The axis indices are 0 or 1, so they select the event axis and also index the two-slot
        // velocity and gravity arrays.
        float x = event.values[sensorAxisX];
        float y = event.values[sensorAxisY];
        float[] acceleration = { 0, 0 };
        if (lastSensorTimestamp != 0)
        {
            // Converts nanosecond timestamps to seconds; the first event only records its
            // timestamp.
            float dt = (event.timestamp - lastSensorTimestamp) * 0.000000001f;
            // Above magnitude 3 the reading is replaced by a fixed 1.5, and velocity keeps its
            // last value.
            if (Math.abs(x) > 3)
            {
                acceleration[sensorAxisX] = 1.5f * dt * dt + velocity[sensorAxisX];
            }
            else
            {
                acceleration[sensorAxisX] = 0.5f * x * dt * dt + velocity[sensorAxisX];
                velocity[sensorAxisX] = x;
            }

            if (Math.abs(y) > 3)
            {
                acceleration[sensorAxisY] = 1.5f * dt * dt + velocity[sensorAxisY];
            }
            else
            {
                acceleration[sensorAxisY] = 0.5f * y * dt * dt + velocity[sensorAxisY];
                velocity[sensorAxisY] = y;
            }
            final float momentumAverageX = (Math.abs(gravity[sensorAxisX]) + Math.abs(acceleration[sensorAxisX])) / 2f;
            final float momentumAverageY = (Math.abs(gravity[sensorAxisY]) + Math.abs(acceleration[sensorAxisY])) / 2f;

            final float momentumX = Math.abs(
                    this.gravity[sensorAxisX] - acceleration[sensorAxisX]) / momentumAverageX;
            final float momentumY = Math.abs(
                    this.gravity[sensorAxisY] - acceleration[sensorAxisY]) / momentumAverageY;

            // Momentum and threshold are divided by the same average, so for a positive average
            // the test amounts to an absolute change above 0.15; with both values at 0 it compares
            // NaN with infinity, which is false.
            final float thresholdX = 0.15f / momentumAverageX; final float thresholdY = 0.15f / momentumAverageY;
            float[] newGravity = null;
            // Takes the candidate only on the axes that changed enough; if neither did, newGravity
            // stays null and nothing changes.
            if (momentumX > thresholdX && momentumY > thresholdY)
            {
                newGravity = acceleration.clone();
            }
            else if (momentumX > thresholdX)
            {
                newGravity = new float[]{0, 0};
                newGravity[sensorAxisX] = acceleration[sensorAxisX];
                newGravity[sensorAxisY] = this.gravity[sensorAxisY];
            }
            else if (momentumY > thresholdY)
            {
                newGravity = new float[]{0, 0};
                newGravity[sensorAxisX] = this.gravity[sensorAxisX];
                newGravity[sensorAxisY] = acceleration[sensorAxisY];
            }

            if (newGravity != null)
            {
                // Moves a third of the way toward the accepted value, e.g. stored 0 and candidate
                // 3 give 1.
                newGravity[sensorAxisX] = this.gravity[sensorAxisX]
                        + (newGravity[sensorAxisX] - this.gravity[sensorAxisX]) / 3f;
                newGravity[sensorAxisY] = this.gravity[sensorAxisY]
                        + (newGravity[sensorAxisY] - this.gravity[sensorAxisY]) / 3f;
                if (letters[ZERO_INDEX] != null) {
                    for (LetterParticle letter : letters) {
                        // Each letter blends from the old horizontal gravity to the new one,
                        // starting now.
                        letter.fromTilt = this.gravity[sensorAxisX];
                        letter.toTilt = newGravity[sensorAxisX];
                        System.currentTimeMillis();
                        letter.elapsedTime = 0;
                    }
                }
                this.gravity[sensorAxisX] = newGravity[sensorAxisX];
                this.gravity[sensorAxisY] = newGravity[sensorAxisY];
            }
        }
        // Updated for rejected events too, so dt always spans a single event.
        lastSensorTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    //Tilt
    public int sensorAxisX;
    public int sensorAxisY;
    /**
     * Plus or minus one, flipping the drift direction with the rotation.
     */
    public int sensorSign;
    /** Accumulated velocity */
    public float[] velocity;
    /**
     * Smoothed reading per chosen axis, starting at zero; its horizontal slot is the tilt that
     * letters blend toward.
     */
    public float[] gravity;
    public long lastSensorTimestamp;
}
