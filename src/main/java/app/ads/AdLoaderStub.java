/*
 * Server-side Binder stub for the IAdLoader descriptor that unmarshals incoming transactions and
 * routes them to the abstract AdLoaderCallbacks methods a subclass implements.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.i9_2;
import com.google.android.gms.internal.ads.j9_2;

public abstract class AdLoaderStub extends i9_2 implements AdLoaderCallbacks {
    /**
     * Binds the stub to the IAdLoader descriptor.
     */
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    /**
     * Dispatches by transaction code: 1 and 5 read a request from the input parcel, with 5 also
     * reading an int, and return nothing, while 2 to 4 return a value; any other code returns
     * false to signal it was not handled.
     */
    @Override
    public final boolean V3(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1:
                zzl adRequest = (zzl) j9_2.a(parcel, zzl.CREATOR);
                j9_2.b(parcel);
                onAdRequested(adRequest);
                // writeNoException must come before any result, because the reading side checks
                // this header first and only then unmarshals the reply.
                parcel2.writeNoException();
                break;
            case 2:
                String adUnitId = getAdUnitId();
                parcel2.writeNoException();
                parcel2.writeString(adUnitId);
                break;
            case 3:
                boolean isLoading = isLoading();
                parcel2.writeNoException();
                ClassLoader classLoader = j9_2.a;
                // The boolean travels as an int, 1 for true and 0 for false.
                parcel2.writeInt(isLoading ? 1 : 0);
                break;
            case 4:
                String mediationAdapterName = getMediationAdapterName();
                parcel2.writeNoException();
                parcel2.writeString(mediationAdapterName);
                break;
            case 5:
                zzl request = (zzl) j9_2.a(parcel, zzl.CREATOR);
                int readInt = parcel.readInt();
                j9_2.b(parcel);
                loadAd(request, readInt);
                parcel2.writeNoException();
                break;
            default:
                return false;
        }
        return true;
    }
}
