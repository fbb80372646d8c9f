/*
 * Exit confirmation dialog that inflates its layout and stores the caller's callback, which the
 * view binding uses to finish the activity on Yes.
 */
package com.jalsario.words.dialog;

import android.content.Context;

import com.jalsario.smart.word.search.R;

import app.dialog.ThemedDialogBase;

public class DialogExit extends ThemedDialogBase {


    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit;
    }

    public interface ExitCallback { }
    public ExitCallback callback;

    public DialogExit(Context context, ExitCallback callback) {
        super(context);
        this.callback = callback;
    }
}
