/*
 * Parcelable creator that rebuilds SearchResult objects from a Parcel and makes typed SearchResult
 * arrays.
 */
package gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.SearchResult;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The null check names the argument "source"; a null parcel throws before SearchResult is
        // built.
        Intrinsics.checkNotNullParameter(parcel, "source");
        return new SearchResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SearchResult[size];
    }
}
