package gift;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import ads.ExitRateAdInfo;

/** A promoted app's icon: the cached file under dir when there is one, else null now and the downloaded icon later through callback. */
public final class GiftImageLoader {

    public Bitmap loadBitmap(String dir, ExitRateAdInfo info, GiftIconLoader.IconCallback callback) {
        String path = dir + info.packageName;
        if (new File(path).exists()) {
            return BitmapFactory.decodeFile(path);
        }
        GiftIconLoader.load(info.iconUrl, path, callback);
        return null;
    }
}
