package app.actionmenu

/** What the quick-action menu shows or does next (ActionMenuState.type). */
enum class FormKind {
    /** Nothing to do. */
    BASE,
    /** The delivery areas are in; the add-delivery row follows them. */
    AREAS_LOADED,
    /** An action was picked: open its destination, then close the menu. */
    NAVIGATE,
}
