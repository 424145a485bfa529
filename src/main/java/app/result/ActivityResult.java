/*
 * Holds a result code and an optional Intent, and round-trips both through a Parcel. writeToParcel
 * writes the code, then a 0/1 presence flag, then the Intent only when the flag is 1. The Parcel
 * constructor reads back in exactly that order.
 */
package app.result;

import platform.ParcelCreator;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator(7);
    public final Intent data;
    public final int resultCode;

    public int describeContents() {
        return 0;
    }

    public ActivityResult(int resultCode, Intent intent) {
        this.resultCode = resultCode;
        this.data = intent;
    }

    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        // A 0 flag means no Intent bytes follow, so the field stays null and nothing more is read.
        this.data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }

    public String toString() {
        String label;
        StringBuilder builder = new StringBuilder("ActivityResult{resultCode=");
        int code = this.resultCode;
        // Only -1 and 0 get symbolic labels; any other code prints as its number, e.g. 5 gives
        // "resultCode=5".
        if (code != -1) {
            if (code != 0) {
                label = String.valueOf(code);
            } else {
                label = "RESULT_CANCELED";
            }
        } else {
            label = "RESULT_OK";
        }
        builder.append(label);
        builder.append(", data=");
        builder.append(this.data);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeInt(this.data == null ? 0 : 1);
        Intent intent = this.data;
        if (intent != null) {
            intent.writeToParcel(dest, flags);
        }
    }
}
