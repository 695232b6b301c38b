package app.maps.visitorsheet

/**
 * What the visitor area sheet shows.
 */
enum class VisitorKind {
    BASE,
    VISITORS_LOADED,
    ERROR
}
