/*
 * The Parcelable.Creator for ActivityResult: createFromParcel leaves the reading of fields to
 * ActivityResult's Parcel constructor, and newArray returns an array of nulls of the asked size.
 */
package platform;

import android.os.Parcel;
import android.os.Parcelable;

import app.result.ActivityResult;

/** Rebuilds an ActivityResult from a Parcel. */
public final class ParcelCreator implements Parcelable.Creator<ActivityResult> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ActivityResult createFromParcel(Parcel parcel) {
        return new ActivityResult(parcel);
    }

    @Override
    public ActivityResult[] newArray(int size) {
        return new ActivityResult[size];
    }
}
