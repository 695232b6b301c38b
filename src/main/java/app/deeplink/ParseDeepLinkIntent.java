/*
 * Confirmation event carrying a link Uri and an isQrCode flag, with equality and hashing based on
 * both values.
 */
package app.deeplink;

import android.net.Uri;

import app.navigation.ComposeHelpers;

public final class ParseDeepLinkIntent extends ConfirmationEvent {
    public final Uri uri;
    public final boolean isQrCode;

    public ParseDeepLinkIntent(Uri link, boolean isQrCode) {
        uri = link;
        this.isQrCode = isQrCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ParseDeepLinkIntent)) {
            return false;
        } else {
            ParseDeepLinkIntent intent = (ParseDeepLinkIntent) other;
            // Two intents are equal only when the URIs match and the flags agree.
            if (uri.equals(intent.uri)) {
                return isQrCode == intent.isQrCode;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = uri.hashCode();
        // Example: with a uri hash h and isQrCode true, the result is h*31 + 1231, because
        // Boolean.hashCode(true) is 1231.
        result *= 31;
        return result + Boolean.hashCode(isQrCode);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.appendAndBuild(new StringBuilder("ParseDeepLinkIntent(link=").append(uri).append(", isQrCode="), isQrCode, ")");
    }
}
