/*
 * Parcelable creator that rebuilds AlbumItem objects from a Parcel and makes typed AlbumItem
 * arrays for Android's parcel machinery.
 */
package gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumItemCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A null parcel throws at the check above, before the AlbumItem constructor runs.
        return new AlbumItem(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AlbumItem[size];
    }
}
