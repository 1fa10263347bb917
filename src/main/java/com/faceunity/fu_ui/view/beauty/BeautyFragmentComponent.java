/*
 * Empty interface; HiltBeautyFragmentBase casts its generated component to this type on first
 * attach.
 */
package com.faceunity.fu_ui.view.beauty;

public interface BeautyFragmentComponent {

}
