/*
 * Immutable description of one update: version code, version name, download URL and changelog.
 * Equality compares all four fields.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateInfo {
    public final int versionCode;
    public final String versionName;
    public final String downloadUrl;
    public final String changelog;

    public UpdateInfo(int versionCode, String versionName, String downloadUrl, String changelog) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
        this.changelog = changelog;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateInfo)) {
            return false;
        }
        UpdateInfo updateInfo = (UpdateInfo) obj;
        return this.versionCode == updateInfo.versionCode && Intrinsics.areEqual(this.versionName, updateInfo.versionName) && Intrinsics.areEqual(this.downloadUrl, updateInfo.downloadUrl) && Intrinsics.areEqual(this.changelog, updateInfo.changelog);
    }

    /**
     * The hash code is ((code*31 + name)*31 + url)*31 + changelog, so all three string fields must
     * be non-null or this throws.
     */
    public final int hashCode() {
        int i = Integer.hashCode(this.versionCode) * 31;
        int i2 = (this.versionName.hashCode() + i) * 31;
        int i3 = (this.downloadUrl.hashCode() + i2) * 31;
        return this.changelog.hashCode() + i3;
    }

    public final String toString() {
        return "UpdateInfo(versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", downloadUrl=" + this.downloadUrl + ", changelog=" + this.changelog + ")";
    }
}
