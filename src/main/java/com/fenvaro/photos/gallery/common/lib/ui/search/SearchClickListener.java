/*
 * Reacts to a click by reading one static value from a class chosen by the type given at
 * construction, and nothing more.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search;

import android.view.View;

import com.fenvaro.photos.gallery.common.lib.ui.time.TimeLocationFragment;
import com.fenvaro.photos.gallery.common.lib.ui.time.TimeLocationMoreFragment;
import com.faceunity.fu_ui.widget.camera.PreView;

public final class SearchClickListener implements View.OnClickListener {
    /**
     * Selects the class whose value is read: 0, 1, 2 and 3 each pick a fixed class, and any other
     * number falls through to the default branch.
     */
    public final int type;

    public SearchClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Each click only reads a static value and does nothing else.
        switch (this.type) {
            case 0:
                int searchDefault = SearchFragment.DEFAULT_INT;
                return;
            case 1:
                int resultDefault = SearchFragment2.DEFAULT_TYPE;
                return;
            case 2:
                int timeDefault = TimeLocationFragment.DEFAULT_TYPE;
                return;
            case 3:
                int moreDefault = TimeLocationMoreFragment.DEFAULT_LOCATION_TYPE;
                return;
            // Negative numbers and numbers above 3 all land here.
            default:
                int previewValue = PreView.DEFAULT_INDEX;
                return;
        }
    }
}
