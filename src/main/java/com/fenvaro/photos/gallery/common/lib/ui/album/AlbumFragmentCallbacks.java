/*
 * Lets an album list fragment act as a fragment provider, tab provider, feature toggle and
 * album-selection callback. isEnabled always reports true. Each createFragment call clears the
 * fragment's albumSetPin flag, then returns a new PrivateChildFragment.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album;

import androidx.fragment.app.Fragment;

import com.fenvaro.photos.gallery.common.lib.ui.child.PrivateChildFragment;

import provider.FeatureToggle;
import provider.FragmentProvider;
import tabs.TabProvider;

public final class AlbumFragmentCallbacks implements FragmentProvider, TabProvider, FeatureToggle, callback.SelectAlbumCallback {

    public final AlbumListFragment fragment;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public AlbumFragmentCallbacks(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    @Override
    public final Fragment createFragment() {
        AlbumListFragment albumListFragment2 = this.fragment;
        // The flag is cleared on every call, before the new fragment is returned.
        albumListFragment2.albumSetPin = false;
        return new PrivateChildFragment();
    }
}
