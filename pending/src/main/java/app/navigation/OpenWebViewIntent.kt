/*
 * Carries a URL as a HomeUiState value that compares, hashes and prints by that URL alone;
 * subclass instances never compare equal.
 */
package app.navigation

class OpenWebViewIntent(val url: String) : HomeUiState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OpenWebViewIntent

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "OpenWebViewIntent(url=$url)"
    }
}
