package gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem;
import com.google.android.gms.internal.measurement.h4_2;

/**
 * Rebuilds TimeLineGroupItem from a Parcel. newArray returns an array of nulls of the requested
 * size.
 */
public final class TimeLineGroupItemCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        h4_2.i(parcel, "parcel");
        return new TimeLineGroupItem(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TimeLineGroupItem[size];
    }
}
