/*
 * Decides whether to show a rating prompt after a game, sends analytics events to Firebase and
 * turns billing response codes into names. showRateDialog's choice depends on the "dontshowagain"
 * flag in the "app_rater" preferences, a remote config switch and two separate game counters kept
 * in those same preferences. When the flags or counters rule out a prompt, it calls the caller's
 * listener at once with a null view. When they call for a prompt, the listener is passed to
 * RateUsListener or ReviewFlowListener instead, so the caller can treat it as the step that runs
 * after the prompt.
 */
package app.wordgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.internal.ReviewRequest;
import com.google.android.play.core.review.internal.ReviewService;
import com.google.android.play.core.tasks.CompletionListenerEntry;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.dialog.DialogRateUs;

import app.promo.AnalyticsEvent;
import app.promo.RateUsListener;
import app.promo.ReviewFlowListener;

import java.util.concurrent.Executor;

public final class AppHelper{
	@SuppressLint("ApplySharedPref")
	public static void showRateDialog(Context context, final View.OnClickListener onClickListener) {
		// Instant builds never count games or prompt; the caller's continuation runs straight
		// away.
		if (context.getResources().getBoolean(R.bool.isInstant)) {
			onClickListener.onClick(null);
			return;
		}

		SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
		boolean dontShowAgain = prefs.getBoolean("dontshowagain", false);

		// Google
		if (dontShowAgain) {
			// Once the in-app dialog is marked as not to be shown again, the Play review flow is
			// used only if the remote flag "show_google_rate_after_in_app_rate" is true.
			if (!RemoteConfigManager.getInstance().config.getBoolean("show_google_rate_after_in_app_rate")) {
				onClickListener.onClick(null);
				return;
			}

			// This counter is separate from "game_counter", so this path starts counting from 1
			// the first time it is reached. apply() updates the in-memory value at once, so the
			// next call reads the new count even before the disk write ends.
			int counter = prefs.getInt("game_counter_rate", 0) + 1;
			prefs.edit().putInt("game_counter_rate", counter).apply();

			// Counter 1 gives (1 - 2) % 15 = -1, so there is no prompt; counters 2, 17 and 32 give
			// remainder 0 and start the review flow.
			if (counter == 2 || (counter - 2) % 15 == 0) { // show on the 2nd game, then every 15th
				// reading a static field makes sure the wrapper activity class is loaded
				int wrapperState = PlayCoreDialogWrapperActivity.state;
				LevelLauncher.setComponentEnabledState(context.getPackageManager(),
						new ComponentName(context.getPackageName(),
						"com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

				// The application context is preferred for the review service, falling back to the
				// given context if getApplicationContext() returns null.
				Context applicationContext = context.getApplicationContext();
				if (applicationContext == null) {
					applicationContext = context;
				}

				// request the in-app review flow
				ReviewManager reviewManager = new ReviewManager(new ReviewService(applicationContext));
				ReviewService reviewService = reviewManager.service;
				ReviewService.logger.log(Log.INFO, "requestInAppReview (%s)", new Object[]{reviewService.packageName});
				// The same completion source is passed twice to ReviewRequest; its task is what
				// the listener below waits on.
				TaskCompletionSource taskSource = new TaskCompletionSource<>();
				reviewService.service.run(new ReviewRequest(reviewService, taskSource, taskSource));
				Task request = taskSource.task;
				// ReviewFlowListener gets the caller's listener and the prefs, so running the
				// continuation after the review is left to it.
				ReviewFlowListener reviewFlowListener = new ReviewFlowListener(reviewManager, context, prefs, onClickListener);
				Executor executor = TaskExecutors.MAIN_THREAD;
				// The listener runs on the main-thread executor, and runListeners() is called
				// after adding it so the queue is processed against the task's state at this point
				// as well.
				request.listenerQueue.add(new CompletionListenerEntry<>(executor, reviewFlowListener));
				request.runListeners();
			} else {
				onClickListener.onClick(null);
			}
			return;
		}

		int counter = prefs.getInt("game_counter", 0) + 1;
		prefs.edit().putInt("game_counter", counter).apply();

		// Counter 5 shows the dialog, then 20, 35 and so on, since (20 - 5) % 15 == 0; counts 1 to
		// 4 give negative remainders and skip.
		if (counter == 5 || (counter - 5) % 15 == 0) {
			// show on the 5th game, then on every 15th game
			Dialog dialog = new DialogRateUs(context, new RateUsListener(onClickListener, context, prefs));
			// The context must be an Activity here or the cast throws ClassCastException. If the
			// activity is finishing, the dialog is not shown and the listener is not called
			// either.
			if (!((Activity) context).isFinishing()) {
				dialog.show();
			}
		} else {
			onClickListener.onClick(null);
		}
	}

	/**
	 * Only String and Integer values are copied into the bundle; any other type or a null value is
	 * dropped without notice, and a repeated key keeps the last value. The event name is the enum
	 * constant's name, and WordApp.analytics must already be set by WordApp.onCreate.
	 */
	@SafeVarargs
	public static void logEvent(AnalyticsEvent event, Pair<String, Object>... args) {
		Bundle bundle = new Bundle();
		String key;
		Object value;

		for (Pair<String, Object> pair : args) {
			key = pair.first;
			value = pair.second;

			if (value instanceof String) {
				bundle.putString(key, (String) value);
			} else if (value instanceof Integer) {
				bundle.putInt(key, (Integer) value);
			}
		}

		WordApp.analytics.recorder.logEvent(null, event.name(), bundle, false, true, null);
	}

	/**
	 * Maps a billing response code to its constant name, e.g. 7 gives "ITEM_ALREADY_OWNED"; any
	 * code not listed, such as 9 or -1, gives "UNKNOWN".
	 */
	public static String billingResponseToString(int responseCode) {
		String message;
		switch (responseCode) {
		case 0:
			message = "OK";
			break;
		case 1:
			message = "USER_CANCELED";
			break;
		case 2:
			message = "ACCOUNT_ERROR";
			break;
		case 3:
			message = "BILLING_UNAVAILABLE";
			break;
		case 4:
			message = "ITEM_UNAVAILABLE";
			break;
		case 5:
			message = "DEVELOPER_ERROR";
			break;
		case 6:
			message = "ERROR";
			break;
		case 7:
			message = "ITEM_ALREADY_OWNED";
			break;
		case 8:
			message = "ITEM_NOT_OWNED";
			break;
		case 10000:
			message = "SERVICE_NOT_CONNECTED";
			break;
		case 10001:
			message = "EXCEPTION";
			break;
		case 10002:
			message = "WRONG_SIGNATURE";
			break;
		case 10003:
			message = "NULL_INTENT";
			break;
		default:
			message = "UNKNOWN";
		}
		return message;
	}
}
