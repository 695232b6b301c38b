/*
 * Debug menu intent carrying two flags, with value equality, so two intents with the same
 * dismissAfterSuccess and onBoardingSkip values compare equal and hash alike.
 */
package app.debugmenu;

public final class DismissAfterSuccessIntent extends DebugMenuIntent {
    public final boolean dismissAfterSuccess;
    public final boolean onBoardingSkip;


    public DismissAfterSuccessIntent(final boolean dismissAfterSuccess, final boolean onBoardingSkip) {
        this.dismissAfterSuccess = dismissAfterSuccess;
        this.onBoardingSkip = onBoardingSkip;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DismissAfterSuccessIntent)) {
            return false;
        }

        final DismissAfterSuccessIntent intent = (DismissAfterSuccessIntent) other;
        if (this.dismissAfterSuccess != intent.dismissAfterSuccess) {
            return false;
        }
        if (this.onBoardingSkip != intent.onBoardingSkip) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to
        // 1231*31+1237 = 39398.
        int hash = Boolean.hashCode(dismissAfterSuccess);
        hash = hash * 31 + Boolean.hashCode(onBoardingSkip);
        return hash;
    }

    @Override
    public final String toString() {
        return "DismissAfterSuccess(dismissAfterSuccess=" + this.dismissAfterSuccess
                + ", onBoardingSkip=" + this.onBoardingSkip + ")";
    }
}
