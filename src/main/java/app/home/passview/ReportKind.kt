package app.home.passview

/**
 * Where the pass view stands: loading the connected properties, none connected or loaded (the pass is
 * asked for then), generating the pass, shown, or failed.
 */
enum class ReportKind {
    BASE,
    RESTORE,
    LOADING_CONNECTED_PROPERTIES,
    NO_CONNECTED_PROPERTIES,
    GENERATING_PASS,
    PASS_LOADED,
    ERROR,
    CONNECTED_PROPERTIES_LOADED,
}
