package com.faceunity.fu_ui.view.beauty;


import app.facebeauty.BeautyConfig;
import app.gallery.dispatch.DispatchRunnable;
import app.makeup.MakeupBean;
import beauty.item.BeautyValueItem;
import com.faceunity.fu_ui.adapter.BeautyAdapter;
import com.faceunity.fu_ui.operations.MakeupOperations;
import com.faceunity.fu_ui.widget.custom.seekbar.DiscreteSeekBar;
import com.faceunity.fu_ui.widget.custom.seekbar.e_2;

import java.util.Map;

import sweet.selfie.beauty.camera.ar.R;

/**
 * The beauty panel's seek bar: a drag sets the selected skin or shape item (progress 0..100 of its range) on the
 * panel's face beauty model, or the selected makeup's intensity; the end of the drag refreshes the clear and
 * recover buttons.
 */
public final class BeautySeekBarListener implements e_2 {
    public final BeautyCategoryFragment fragment;

    public BeautySeekBarListener(BeautyCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        int checkedId = fragment.getViewBinding().beautyTopCheckGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.beauty_top_skin || checkedId == R.id.beauty_top_shape) {
            BeautyAdapter adapter = checkedId == R.id.beauty_top_skin ? fragment.getSkinAdapter() : fragment.getShapeAdapter();
            BeautyValueItem item = adapter.getItemSafe(adapter.selectedPosition);
            if (item != null) {
                item.value = value / 100.0 * item.range.maxValue;
                ((BeautyConfig) fragment.getViewModel().getFuRenderRepository().beautyData).set(item.key, item.value);
            }
        } else if (fragment.getSelectedMakeup() != null && fragment.getSelectedMakeup().getBean() != null) {
            MakeupBean bean = fragment.getSelectedMakeup().getBean();
            MakeupOperations operations = (MakeupOperations) fragment.getViewModel().getFuRenderRepository().makeupOperation;
            for (Object entry : bean.extras.entrySet()) {
                String key = (String) ((Map.Entry) entry).getKey();
                if (MakeupBean.INTENSITY_KEYS.contains(key)) {
                    bean.extras.put(key, value / 100f);
                    operations.putValue(value / 100f, key);
                    break;
                }
            }
        }
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        fragment.handler.post(new DispatchRunnable(fragment, 11));
    }
}
