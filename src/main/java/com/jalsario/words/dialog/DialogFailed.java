/*
 * Non-cancelable dialog shown when a level fails. It fills its title with the level number, its
 * subtitle with the given message, and its shuffle price label; the button actions live in the
 * view binding.
 */
package com.jalsario.words.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;

import app.dialog.FailedDialogRunner;
import app.dialog.ThemedDialogBase;

public class DialogFailed extends ThemedDialogBase {


    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @BindView(R.id.failedTitle)
    public TextView title;
    @BindView(R.id.failedSubtitle)
    public TextView subtitle;

    @BindView(R.id.shuffleLine2)
    public TextView shufflePrice;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_failed;
    }

    public FailedCallback callback;

    public interface FailedCallback { }

    public DialogFailed(Context context, int level, String failedMessage, FailedCallback failedCallback) {
        super(context);
        callback = failedCallback;

        // Back presses and outside taps can't close it; only the buttons can.
        setCancelable(false);

        title.setText(getContext().getString(R.string.failed_title, level));
        subtitle.setText(failedMessage);

        // Fixed at 50, matching the gem check in the shuffle handler.
        shufflePrice.setText(String.valueOf(50));

        title.post(FailedDialogRunner.instance);
    }
}
