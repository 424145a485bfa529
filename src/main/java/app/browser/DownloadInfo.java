/*
 * Value object for one download entry, holding an id, file name, URL, MIME type and total size,
 * with field-wise equality, a matching hash and a readable string form.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

/** Immutable data class representing a single download entry. */
public final class DownloadInfo {
    public final String fileName;
    public final String url;
    public final String mimeType;
    public final long downloadId;
    public final long totalBytes;

    public DownloadInfo(long id, String fileName, String url, String mimeType, long totalBytes) {
        this.downloadId = id;
        this.fileName = fileName;
        this.url = url;
        this.mimeType = mimeType;
        this.totalBytes = totalBytes;
    }

    /**
     * Two entries are equal only when all five fields match, with the string fields compared by a
     * null-tolerant check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadInfo)) return false;
        DownloadInfo other = (DownloadInfo) o;
        return downloadId == other.downloadId
                && Intrinsics.areEqual(fileName, other.fileName)
                && Intrinsics.areEqual(url, other.url)
                && Intrinsics.areEqual(mimeType, other.mimeType)
                && totalBytes == other.totalBytes;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual multiply-by-31 scheme; a null mimeType contributes 0, so
        // equal entries give equal hashes.
        int result = Long.hashCode(downloadId);
        result = 31 * result + fileName.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + (mimeType == null ? 0 : mimeType.hashCode());
        result = 31 * result + Long.hashCode(totalBytes);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, e.g. DownloadInfo(id=7, fileName=a.pdf, url=..., mimeType=null,
        // totalBytes=0).
        return "DownloadInfo(id=" + downloadId
                + ", fileName=" + fileName
                + ", url=" + url
                + ", mimeType=" + mimeType
                + ", totalBytes=" + totalBytes
                + ")";
    }
}
