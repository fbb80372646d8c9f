/*
 * Dialog base that applies the app theme and inflates the subclass's layout. It dims what is
 * behind the dialog at 0.6 over a transparent window background, then binds views with
 * ButterKnife.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.jalsario.smart.word.search.R;

public abstract class ThemedDialogBase extends androidx.appcompat.app.AppCompatDialog {

    public abstract int getLayoutId();

    public ThemedDialogBase(Context context) {
        super(context, R.style.AppTheme);

        // getLayoutId runs inside this constructor, before any subclass field initialisers, so it
        // must not rely on subclass fields.
        setContentView(getLayoutId());
        getWindow().getAttributes().dimAmount = 0.6f;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Binding comes last because the views exist only after setContentView.
        ButterKnife.bind(this);
    }

}
