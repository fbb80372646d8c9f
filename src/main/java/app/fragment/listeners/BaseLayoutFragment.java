/*
 * Base fragment whose subclasses supply only a layout resource; creating the view inflates that
 * layout and binds the fragment's ButterKnife-annotated fields to it.
 */
package app.fragment.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseLayoutFragment extends Fragment {
    public abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(getLayoutResId(), null);
        ButterKnife.bind(this, view);
        return view;
    }
}
