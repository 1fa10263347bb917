/*
 * Feeds ComponentList updates into a LayoutsFragment. Kind 0 stores the list, derives the sticker
 * group name and subscribes to that group's splicing stickers. Every other kind replaces the items
 * in the fragment's centerAdapter. The observer keeps track of its own current sticker
 * subscription, so each new kind-0 list drops the previous one.
 */
package com.fenvaro.lib.photos.editor.view;

import android.app.Application;

import editor.adapter.EditorLayoutAdapter;
import app.cutout.db.StickerViewModel;

/**
 * One observer class serves two LayoutsFragment observations, selected by kind. Null values
 * are ignored in both.
 */
public final class ValueObserver implements androidx.lifecycle.Observer<Object> {
    public final int kind;
    public final LayoutsFragment fragment;
    /**
     * The current sticker LiveData and its wrapping observer; both stay null until the first
     * non-null kind-0 value arrives.
     */
    private androidx.lifecycle.LiveData stickerSource;
    private CallbackObserver stickerObserver;

    public ValueObserver(LayoutsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i=this.kind;
        LayoutsFragment target = this.fragment;
             switch (i) {
                 // Stores the list and builds the sticker group name from imageSize, so imageSize
                 // 3 gives "splicingCollage3". Every non-null value replaces the previous observer
                 // with a new one, tied to the fragment's view lifecycle.
                 case 0:
                     ComponentList sb = (ComponentList) obj;
                     int defaultPosition = LayoutsFragment.DEFAULT_POSITION;
                     if (sb != null) {
                         target.selectionState = sb;
                         target.groupName = "splicingCollage" + target.imageSize;

                         Application application = target.requireActivity().getApplication();
                         // A ViewModelProvider scoped to the fragment returns the same
                         // StickerViewModel instance on each call for that fragment.
                         StickerViewModel stickerViewModel = new androidx.lifecycle.ViewModelProvider(target,
                                 androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(StickerViewModel.class);
                         androidx.lifecycle.LiveData splicingStickers = stickerViewModel.getSplicingStickers(target.groupName);
                         androidx.fragment.app.t1_2 viewLifecycleOwner = target.n0();
                         SplicingStickersObserver observer = new SplicingStickersObserver(target);
                         // Removing the old observer first keeps only one sticker subscription
                         // alive, whether the group name changes or stays the same.
                         if (stickerSource != null) {
                             stickerSource.removeObserver(stickerObserver);
                         }
                         stickerSource = splicingStickers;
                         // SplicingStickersObserver is wrapped in a CallbackObserver built with 3.
                         stickerObserver = new CallbackObserver(3, observer);
                         splicingStickers.observe(viewLifecycleOwner, stickerObserver);
                     }
                     return;
                 // Any kind other than 0 lands here; if there is no centerAdapter yet, the list is
                 // dropped rather than stored.
                 default:
                     ComponentList componentList = (ComponentList) obj;
                     int position = LayoutsFragment.DEFAULT_POSITION;
                     if (componentList != null) {
                         EditorLayoutAdapter layoutAdapter = target.centerAdapter;
                         if (layoutAdapter != null) {
                             layoutAdapter.setItems(componentList, 0);
                         }
                     }
                     return;
             }



    }
}
