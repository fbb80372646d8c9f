package app.game.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.wordgame.WordApp;

import b.b.c.i;

import butterknife.ButterKnife;

import com.jalsario.crosspromo.CrossPromoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen that runs a frame loop of about 16 ms while resumed and dismisses every dialog it
 * recorded when destroyed.
 */
public abstract class BaseGameScreen extends i {

    public boolean contentInflated;

    public List<Dialog> openDialogs = new ArrayList<>();

    public Handler uiHandler = new Handler();
    /**
     * Reposts itself every 16 ms, about 60 times a second, until the activity is finishing;
     * onPause and onStop remove it.
     */
    public Runnable frameCallback = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                BaseGameScreen.this.onFrame();
                uiHandler.postDelayed(this, 16);
            }
        }
    };

    public abstract int getLayoutId();

    public void onFrame() {
        // called about every 16 ms while the screen is resumed
    }

    public void showDialog(Dialog dialog) {
        // Recorded before showing so onDestroy can dismiss it; the list is emptied only there.
        openDialogs.add(dialog);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CrossPromoManager.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When contentInflated is true, the layout is neither set nor bound here, so whoever sets
        // the flag must do both.
        if (!contentInflated) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }

        CrossPromoManager.get().init(WordApp.instance);

    }

    @Override
    public void onDestroy() {
        // Dialogs still showing are dismissed before super.onDestroy so none outlives its window;
        // the list is then emptied.
        if (openDialogs != null && !openDialogs.isEmpty()) {
            for (Dialog dialog : openDialogs) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            openDialogs.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        uiHandler.removeCallbacks(frameCallback);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the loop. onPause already removed the previous post, so only one loop runs at a
        // time.
        uiHandler.post(frameCallback);
    }

    @Override
    public void onStop() {
        uiHandler.removeCallbacks(frameCallback);
        super.onStop();
    }

}
