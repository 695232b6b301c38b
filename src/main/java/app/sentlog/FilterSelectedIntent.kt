/*
 * Carries a chosen filter type to the view model. Two instances are equal and hash alike exactly
 * when their filter types match.
 */
package app.sentlog

internal class FilterSelectedIntent(val filterType: FilterType) : SentLogIntent() {
    override fun equals(other: Any?):
            Boolean {
        if (this === other) return true
        if (other !is FilterSelectedIntent) return false
        if (filterType != other.filterType) return false
        return true
    }

    override fun hashCode():
            Int = filterType.hashCode()

    override fun toString(): String {
        return "FilterSelectedIntent(filterType=$filterType)"
    }
}
