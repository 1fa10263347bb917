/*
 * Empty interface; HiltBeautyPanelBase casts its generated component to this type on first attach.
 */
package com.faceunity.fu_ui.view.beauty;

public interface BeautyPanelComponent {

}
