/*
 * Immutable detail entry for one hot feature, made of a local resource, a remote image path, two
 * text resource ids and a HotFeatureKind. Loading the class first checks the FaceUnity callback
 * holder, so the type cannot be used until that callback is set. Equality covers all five fields.
 */
package app.effect.data;

import androidx.activity.h_2;
import com.faceunity.fu_ui.database.FuCallbackHolder;
import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

public final class HotFeatureDetailData {

    /**
     * Base location for remote GIFs, assigned in the static block only after the callback check
     * passes.
     */
    public static final String REMOTE_GIF_BASE_URL;
    public final int localRes;
    public final String remoteImgPath;
    public final int bottomTextDetailRes;
    public final int bottomTryTipRes;
    public final HotFeatureKind kind;

    static {
        // The FaceUnity callback must be set before this class is first used.
        if (((FuCallbackHolder) FuCallbackHolder.callbackLazy.getValue()).callback == null) {
            // When the holder's callback is null, this throws Kotlin's uninitialized-property
            // exception. Class initialization then fails, and the class stays unusable for the
            // rest of the process.
            Intrinsics.throwUninitializedPropertyAccessException("fuCallback");
            throw null;
        }
        REMOTE_GIF_BASE_URL = "https://photo.example/FaceUnityCamera/gif/";
    }

    public HotFeatureDetailData(int localRes, String remoteImgPath, int bottomTextDetailRes, int bottomTryTipRes, HotFeatureKind kind) {
        this.localRes = localRes;
        this.remoteImgPath = remoteImgPath;
        this.bottomTextDetailRes = bottomTextDetailRes;
        this.bottomTryTipRes = bottomTryTipRes;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HotFeatureDetailData)) {
            return false;
        }
        HotFeatureDetailData other = (HotFeatureDetailData) obj;
        if (this.localRes != other.localRes) {
            return false;
        }
        // remoteImgPath is compared null-safely through Intrinsics.areEqual, so two null paths
        // count as equal.
        if (!Intrinsics.areEqual(this.remoteImgPath, other.remoteImgPath)) {
            return false;
        }
        if (this.bottomTextDetailRes != other.bottomTextDetailRes) {
            return false;
        }
        if (this.bottomTryTipRes != other.bottomTryTipRes) {
            return false;
        }
        return this.kind == other.kind;
    }

    @Override
    public final int hashCode() {
        // The hash folds localRes, remoteImgPath and both text ids through helper calls, then adds
        // kind's hash, so kind must be non-null here.
        return this.kind.hashCode() + wk_2.b(this.bottomTryTipRes, wk_2.b(this.bottomTextDetailRes, h_2.d(this.remoteImgPath, Integer.hashCode(this.localRes) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "HotFeatureDetailData(localRes=" + this.localRes + ", remoteImgPath=" + this.remoteImgPath + ", bottomTextDetailRes=" + this.bottomTextDetailRes + ", bottomTryTipRes=" + this.bottomTryTipRes + ", enum=" + this.kind + ")";
    }
}
