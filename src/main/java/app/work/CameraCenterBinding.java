/*
 * Looks up the layout's views once by id in the private constructor, which is reached only through
 * bind, and exposes them as final fields. The root is cast to FrameLayout, so bind needs the
 * layout's own root view. The four tool slots share one shape: a layout, an icon and a label.
 * Their layouts are looked up under the beauty, filter, sticker and style ids, in that order.
 */
package app.work;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.faceunity.fu_ui.widget.custom.RecordBtn;

import sweet.selfie.beauty.camera.ar.R;

/** Binding of the camera's centre controls (layout_camera_center): the shutter, the record timer and the four panel buttons. */
public final class CameraCenterBinding {
    public final FrameLayout root;
    public final RecordBtn recordBtn;
    public final View recordTimeLayout;
    public final AppCompatTextView recordTimeText;
    public final AppCompatTextView recordLabel;
    public final ConstraintLayout firstToolLayout;
    public final AppCompatImageView firstToolIcon;
    public final AppCompatTextView firstToolText;
    public final ConstraintLayout secondToolLayout;
    public final AppCompatImageView secondToolIcon;
    public final AppCompatTextView secondToolText;
    public final ConstraintLayout thirdToolLayout;
    public final AppCompatImageView thirdToolIcon;
    public final AppCompatTextView thirdToolText;
    public final ConstraintLayout fourthToolLayout;
    public final AppCompatImageView fourthToolIcon;
    public final AppCompatTextView fourthToolText;

    private CameraCenterBinding(View root) {
        // A root that is not a FrameLayout throws ClassCastException here.
        this.root = (FrameLayout) root;
        // findViewById returns null for an id that is not in this layout, so a missing view shows
        // up later as a null field rather than failing here.
        recordBtn = root.findViewById(R.id.record_btn);
        recordTimeLayout = root.findViewById(R.id.record_time_layout);
        recordTimeText = root.findViewById(R.id.record_time_text);
        recordLabel = root.findViewById(R.id.record_label);
        // Only the slot layouts carry panel names in their ids; the icon and text ids use the slot
        // number, and the other three slots follow the same pattern.
        firstToolLayout = root.findViewById(R.id.layout_camera_center_beauty);
        firstToolIcon = root.findViewById(R.id.first_tool_icon);
        firstToolText = root.findViewById(R.id.first_tool_text);
        secondToolLayout = root.findViewById(R.id.layout_camera_center_filter);
        secondToolIcon = root.findViewById(R.id.second_tool_icon);
        secondToolText = root.findViewById(R.id.second_tool_text);
        thirdToolLayout = root.findViewById(R.id.layout_camera_center_sticker);
        thirdToolIcon = root.findViewById(R.id.third_tool_icon);
        thirdToolText = root.findViewById(R.id.third_tool_text);
        fourthToolLayout = root.findViewById(R.id.layout_camera_center_style);
        fourthToolIcon = root.findViewById(R.id.fourth_tool_icon);
        fourthToolText = root.findViewById(R.id.fourth_tool_text);
    }

    public static CameraCenterBinding bind(View root) {
        return new CameraCenterBinding(root);
    }
}
