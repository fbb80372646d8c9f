// Stand-in for Play Core's TaskExecutors: MAIN_THREAD runs on the main thread.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutors {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final Executor MAIN_THREAD = mainHandler::post;
}
