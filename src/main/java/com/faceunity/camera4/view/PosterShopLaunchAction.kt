/*
 * Opens ShopDetailActivity in poster mode for one HotTemplateData, copying the template's image
 * size and sticker file name into the intent. It also adds a white style and an immersive status
 * bar flag. It differs from SplicingShopLaunchAction only in the editor type and the request code.
 */
package com.faceunity.camera4.view

import android.content.Intent
import com.bumptech.glide.c_2
import com.fenvaro.lib.photos.stickershop.activity.ShopDetailActivity
import app.effect.data.HotTemplateData

class PosterShopLaunchAction(
    private val fragment: HomeFragment,
    private val template: HotTemplateData
) : () -> Unit {
    override fun invoke() {
        // The static c_2.i receives the same white style value that is sent below as
        // shop_style_type.
        c_2.i = "white";
        val intent = Intent(fragment.context, ShopDetailActivity::class.java);
        intent.putExtra("shop_editor_type", "poster");
        intent.putExtra("shop_image_size", template.imageSize);
        intent.putExtra("shop_file_name", template.stickerFileName);
        intent.putExtra("shop_style_type", "white");
        intent.putExtra("isImmersiveStatusBar", true);
        // The request code travels only as an extra, because startActivity is used rather than a
        // launch that returns a result.
        intent.putExtra("shop_request_code", 16);
        fragment.startActivity(intent);
    }
}
