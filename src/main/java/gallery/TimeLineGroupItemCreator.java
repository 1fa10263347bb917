/*
 * Parcelable creator that rebuilds TimeLineGroupItem objects from a Parcel and makes typed
 * TimeLineGroupItem arrays.
 */
package gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem;
import kotlin.jvm.internal.Intrinsics;

public final class TimeLineGroupItemCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A null parcel throws at the check above, before the TimeLineGroupItem constructor runs.
        return new TimeLineGroupItem(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TimeLineGroupItem[size];
    }
}
