package app.browser;

/**
 * Failed update check carrying a message.
 */
public final class ErrorResult implements UpdateResult {
    public final String message;

    public ErrorResult(String str) {
        a1.d.e(str, "message");
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        return a1.d.a(this.message, errorResult.message);
    }

    /**
     * Relies on message being non-null, as the constructor expects.
     */
    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
