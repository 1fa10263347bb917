/*
 * Immutable template entry holding an image path, an image size, a sticker file name and a
 * HotTemplateKind, compared field by field and hashed from all four.
 */
package app.effect.data;

import androidx.activity.h_2;
import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

public final class HotTemplateData {
    public final String imgPath;
    public final int imageSize;
    public final String stickerFileName;
    public final HotTemplateKind kind;

    public HotTemplateData(String imgPath, int imageSize, String stickerFileName, HotTemplateKind kind) {
        this.imgPath = imgPath;
        this.imageSize = imageSize;
        this.stickerFileName = stickerFileName;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HotTemplateData)) {
            return false;
        }
        HotTemplateData other = (HotTemplateData) obj;
        // String fields go through Intrinsics.areEqual, which accepts nulls, while kind is
        // compared by reference because enum constants are singletons.
        if (!Intrinsics.areEqual(this.imgPath, other.imgPath)) {
            return false;
        }
        if (this.imageSize != other.imageSize) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stickerFileName, other.stickerFileName)) {
            return false;
        }
        return this.kind == other.kind;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this calls imgPath.hashCode() and kind.hashCode() directly. Both must be
        // non-null before an instance is hashed, for example in a HashSet.
        return this.kind.hashCode() + h_2.d(this.stickerFileName, wk_2.b(this.imageSize, this.imgPath.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "HotTemplateData(imgPath=" + this.imgPath + ", imageSize=" + this.imageSize + ", stickerFileName=" + this.stickerFileName + ", enum=" + this.kind + ")";
    }
}
