/*
 * Emits isShowDialog into the view model's dialogFlag, suspending as emit requires.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

internal suspend fun emitDialogFlag(simpleGalleryViewModel: SimpleGalleryViewModel, isShowDialog: Boolean) {
    simpleGalleryViewModel.dialogFlag.emit(isShowDialog)
}
