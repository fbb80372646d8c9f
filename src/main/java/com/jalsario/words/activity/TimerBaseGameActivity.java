/*
 * Runs a countdown for timed levels. Each 50 ms tick lowers timeLeft by 50 while not paused and
 * mirrors it on the timer bar; once the value drops below zero, the level ends as failed.
 * startTimer calls the subclass's initTimer first and marks the timer running, but it leaves
 * paused as it was. Counting therefore starts only once onResume or other code clears paused.
 * onPause pauses the timer and onDestroy stops it.
 */
package com.jalsario.words.activity;

import android.graphics.Path;
import android.os.Handler;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;

public abstract class TimerBaseGameActivity extends BaseGameActivity {

    public interface TimerListener {
        void onCorrectWord();
        void onPathFound(Path path);
        void onLevelComplete();
        void onWrongWord();
        void onFinish();
    }

    public int timeLeft = 5 * 1000;
    public boolean timerRunning;
    public boolean paused = true;

    @BindView(R.id.timer)
    public ProgressBar timer;

    public Handler handler = new Handler();
    public Runnable tickRunnable;

    public abstract void initTimer();

    public void stopTimer() {
        handler.removeCallbacks(tickRunnable);
        timerRunning = false;
    }

    public void pauseTimer() {
        if (timerRunning) {
            paused = true;
        }
    }

    public void startTimer() {
        initTimer();
        timer.setMax(timeLeft);
        timer.setProgress(timeLeft);

        // Example: from 5000, 100 unpaused ticks reach 0; since 0 still passes the check, the next
        // tick gives -50 and fails the level. While paused, the runnable keeps reposting itself
        // without counting down.
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (!paused && timeLeft >= 0) {
                    timeLeft -= 50;
                    timer.setProgress(timeLeft);
                }
                if (timeLeft < 0) {
                    failedMessage = getString(R.string.failed_subtitle_time);
                    score = -1.0F;
                    timer.setProgress(0);
                    stopTimer();
                    onLevelFinished();
                } else {
                    handler.postDelayed(this, 50);
                }
            }
        };
        timer.post(tickRunnable);
        timerRunning = true;
    }

    @Override
    public void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timerRunning) {
            paused = false;
        }
    }
}
