/*
 * Parcelable form of the update details, so they can travel in a Bundle such as the dialog
 * arguments. writeToParcel writes code, name, URL and changelog in that order, and
 * UpdateInfoArgCreator reads them back in the same order.
 */
package app.browser;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateInfoArg implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when it rebuilds instances from a Parcel.
     */
    public static final UpdateInfoArgCreator CREATOR = new UpdateInfoArgCreator();
    public final int versionCode;
    public final String versionName;
    public final String downloadUrl;
    public final String changelog;

    public UpdateInfoArg(int versionCode, String versionName, String downloadUrl, String changelog) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
        this.changelog = changelog;
    }

    @Override
    public final int describeContents() {
        // 0 means the contents include no file descriptors.
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateInfoArg)) {
            return false;
        }
        UpdateInfoArg updateInfoArg = (UpdateInfoArg) obj;
        return this.versionCode == updateInfoArg.versionCode && Intrinsics.areEqual(this.versionName, updateInfoArg.versionName) && Intrinsics.areEqual(this.downloadUrl, updateInfoArg.downloadUrl) && Intrinsics.areEqual(this.changelog, updateInfoArg.changelog);
    }

    /**
     * Uses the same 31-based combination as UpdateInfo, so any null string field throws here.
     */
    public final int hashCode() {
        int i = Integer.hashCode(this.versionCode) * 31;
        int i2 = (this.versionName.hashCode() + i) * 31;
        int i3 = (this.downloadUrl.hashCode() + i2) * 31;
        return this.changelog.hashCode() + i3;
    }

    public final String toString() {
        return "UpdateInfoArg(versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", downloadUrl=" + this.downloadUrl + ", changelog=" + this.changelog + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.versionCode);
        parcel.writeString(this.versionName);
        parcel.writeString(this.downloadUrl);
        parcel.writeString(this.changelog);
    }
}
