package app.visitor

/**
 * What the visitor screen opens on, read by name from the launching intent's "mode" extra: the
 * visitor list, or one visitor's detail.
 */
enum class VisitorMode {
    LIST,
    SINGLE_VISITOR_DETAIL,
}
