package deliveries

/**
 * What the deliveries list shows or loads next.
 */
enum class ListingKind {
    BASE,
    LOADING,
    DELIVERIES_LOADED,
    NAVIGATE,
    WITHOUT_UPLOAD,
    WITH_UPLOAD,
    ERROR
}
