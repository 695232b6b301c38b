/*
 * Compares, hashes and prints snackbar actions by label resource, color and click handler.
 */
package app.core

class SnackbarAction(
    val labelResId: Int?,
    val color: Int? = null,
    val onClicked: Function1<*, *>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnackbarAction) return false
        if (labelResId != other.labelResId) return false
        if (color != other.color) return false
        if (onClicked != other.onClicked) return false
        return true
    }

    // The label slot is always null and hashes as 0
    override fun hashCode(): Int {
        // With labelResId 1, color null and onClicked null, the result is 961, then (961 + 0) * 31
        // = 29791, then 29791 + 0 = 29791.
        val result = labelResId.hashCode() * 961
        val withColor = (result + (color?.hashCode() ?: 0)) * 31
        return withColor + (onClicked?.hashCode() ?: 0)
    }

    override fun toString() =
        "SnackbarAction(labelResId=$labelResId, label=null, color=$color, onClicked=$onClicked)"
}
