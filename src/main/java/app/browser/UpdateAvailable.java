/*
 * Wraps an UpdateInfo as the UpdateResult for an available update; equality and hash code delegate
 * to the wrapped info.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateAvailable implements UpdateResult {
    public final UpdateInfo info;

    public UpdateAvailable(UpdateInfo updateInfo) {
        this.info = updateInfo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateAvailable)) {
            return false;
        }
        return Intrinsics.areEqual(this.info, ((UpdateAvailable) obj).info);
    }

    public final int hashCode() {
        // The constructor does not check info, so a null info throws here.
        return this.info.hashCode();
    }

    public final String toString() {
        return "HasUpdate(info=" + this.info + ")";
    }
}
