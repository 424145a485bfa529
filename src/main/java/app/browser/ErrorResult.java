/*
 * Carries a failure message as one UpdateResult case. Equality, hash code and string form all come
 * from the message alone, so two errors with equal text compare equal.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult implements UpdateResult {
    public final String message;

    public ErrorResult(String message) {
        // message must be non-null, which hashCode relies on.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        return Intrinsics.areEqual(this.message, errorResult.message);
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
