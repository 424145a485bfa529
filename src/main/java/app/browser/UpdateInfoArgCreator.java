/*
 * Rebuilds UpdateInfoArg from a Parcel in the order writeToParcel used. Each null string becomes
 * an empty one, so hashCode on the result does not throw.
 */
package app.browser;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateInfoArgCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        int readInt = parcel.readInt();
        String readString = parcel.readString();
        if (readString == null) {
            readString = "";
        }
        String readString2 = parcel.readString();
        if (readString2 == null) {
            readString2 = "";
        }
        String readString3 = parcel.readString();
        return new UpdateInfoArg(readInt, readString, readString2, readString3 == null ? "" : readString3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UpdateInfoArg[i];
    }
}
