// Stand-in for Play Core's dialog wrapper activity: the review prompt here completes without a
// screen, so this activity only has to exist (its component is enabled by the caller).
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
    public static int state;
}
