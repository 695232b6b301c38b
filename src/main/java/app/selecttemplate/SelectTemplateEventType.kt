package app.selecttemplate

/** What the template picker last did; its activity reacts to each step once. */
enum class SelectTemplateEventType {
    BASE,
    NO_TEMPLATES,
    TEMPLATE_LOADING_ERROR,
    REFETCH_TEMPLATE_REQUESTED,
    REFETCH_ATTEMPTED_TEMPLATE,
    UPDATE_TEMPLATE,
    USE_TEMPLATE,
    BACK_TO_EDITOR,
    CLOSE,
    // The collector's own steps while the picker loads or a category is opened or closed.
    CATEGORY_EXPANDED,
    CATEGORY_MINIMIZED,
    LOADING_TEMPLATES,
    REFRESHING_TEMPLATES,
}
