package deliveries

/**
 * What the deliveries list shows or loads next.
 */
enum class ListingKind {
    BASE,
    LOADING,
    DELIVERIES_LOADED,
    WITHOUT_UPLOAD,
    WITH_UPLOAD,
    ERROR
}
