/*
 * Click handler for the update button of the sticker shop's update dialog; the constructor keeps
 * only the SharedUtils, and each click calls getClass on it.
 */
package app.sticker;

import android.content.Context;
import android.view.View;

import app.util.SharedUtils;

public final class ShopUpdateClickListener implements View.OnClickListener {
    public final SharedUtils updateInfo;

    public ShopUpdateClickListener(SharedUtils updateInfo, Context context) {
        this.updateInfo = updateInfo;
    }

    @Override
    public final void onClick(View view) {
        updateInfo.getClass();
    }
}
