/*
 * Parcelable creator that rebuilds TimeLocationItem objects from a Parcel and makes typed
 * TimeLocationItem arrays.
 */
package gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.TimeLocationItem;
import kotlin.jvm.internal.Intrinsics;

public final class TimeLocationItemCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A null parcel throws at the check above, before the TimeLocationItem constructor runs.
        return new TimeLocationItem(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TimeLocationItem[size];
    }
}
