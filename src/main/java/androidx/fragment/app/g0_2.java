// Fragment under its shortened name: the shortened lifecycle callbacks and getters bridged to the real ones.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.z1_2;

public class g0_2 extends Fragment {
    private t1_2 viewOwner;
    /** The arguments (read from getArguments() when the fragment attaches and is created). */
    public Bundle g;
    /** Set by subclasses in place of calling through (the shortened callback's super call); the real callback then runs here. */
    public boolean G;

    @Override public void onActivityResult(int req, int res, Intent data) { w0(req, res, data); }
    @Override public void onAttach(Activity a) { x0(a); if (G) super.onAttach(a); }
    @Override public void onAttach(Context c) { g = getArguments(); y0(c); }
    @Override public void onCreate(Bundle b) { g = getArguments(); z0(b); }
    @Override public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) { return A0(i, c, b); }
    @Override public void onDestroy() { G = false; B0(); if (G) super.onDestroy(); }
    @Override public void onDestroyView() { G = false; C0(); if (G) super.onDestroyView(); }
    @Override public void onDetach() { D0(); }
    @Override public LayoutInflater onGetLayoutInflater(Bundle b) { return E0(b); }
    @Override public void onPause() { G = false; H0(); if (G) super.onPause(); }
    @Override public void onResume() { G = false; J0(); if (G) super.onResume(); }
    @Override public void onSaveInstanceState(Bundle b) { K0(b); }
    @Override public void onViewCreated(View v, Bundle b) { N0(v, b); }
    @Override public Context getContext() { return f0(); }
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return v(); }

    public void w0(int req, int res, Intent data) { super.onActivityResult(req, res, data); }
    public void x0(Activity a) { super.onAttach(a); }
    public void y0(Context c) { super.onAttach(c); }
    public void z0(Bundle b) { super.onCreate(b); }
    public View A0(LayoutInflater i, ViewGroup c, Bundle b) { return super.onCreateView(i, c, b); }
    public void B0() { super.onDestroy(); }
    public void C0() { super.onDestroyView(); }
    public void D0() { super.onDetach(); }
    public LayoutInflater E0(Bundle b) { return super.onGetLayoutInflater(b); }
    public void H0() { super.onPause(); }
    public void J0() { super.onResume(); }
    public void K0(Bundle b) { super.onSaveInstanceState(b); }
    public void N0(View v, Bundle b) { super.onViewCreated(v, b); }
    public Context f0() { return super.getContext(); }

    public z1_2 v() { return z1_2.of(super.getDefaultViewModelProviderFactory()); }

    public j0_2 d0() { return (j0_2) getActivity(); }
    public a1_2 e0() { return new a1_2(getChildFragmentManager()); }
    public a1_2 i0() { return new a1_2(getParentFragmentManager()); }
    public Resources j0() { return getResources(); }

    public t1_2 getI1_3() { return n0(); }
    public Bundle getD() { return mSavedViewRegistryState; }
    public void setD(Bundle state) { mSavedViewRegistryState = state; }

    public t1_2 n0() {
        if (viewOwner == null || viewOwner.owner != getViewLifecycleOwner()) viewOwner = new t1_2(getViewLifecycleOwner());
        return viewOwner;
    }

    public boolean q0() { return isAdded(); }
    public FragmentActivity S0() { return requireActivity(); }
    public Context U0() { return requireContext(); }
    public void Z0(Bundle args) { setArguments(args); g = args; }
    public void d1(Intent i) { startActivity(i); }
    public void e1(Intent i, int code, Bundle options) { startActivityForResult(i, code, options); }
}
