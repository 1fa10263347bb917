// PreferenceFragmentCompat under its shortened name, with the shortened attach/inflater/context/factory bridges.
package androidx.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;

public abstract class s_2 extends PreferenceFragmentCompat {
    /** Set by subclasses for Fragment.mCalled where their onAttach(Activity) skips super. */
    public boolean G;

    @Override public void onAttach(Activity a) { x0(a); if (G) super.onAttach(a); }
    @Override public void onAttach(Context c) { y0(c); }
    @Override public LayoutInflater onGetLayoutInflater(Bundle b) { return E0(b); }
    @Override public Context getContext() { return f0(); }
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return v(); }

    public void x0(Activity a) { super.onAttach(a); }
    public void y0(Context c) { super.onAttach(c); }
    public LayoutInflater E0(Bundle b) { return super.onGetLayoutInflater(b); }
    public Context f0() { return super.getContext(); }

    public ViewModelProvider.Factory v() { return super.getDefaultViewModelProviderFactory(); }
}
