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
    // The template view models' own steps (the state's PlanType).
    FINISH,
    BLANK_TEMPLATE_SELECTED,
    CATEGORY_EXPANDED,
    CATEGORY_MINIMIZED,
    LEARN_MORE,
    LOADING_TEMPLATES,
    REFRESHING_TEMPLATES,
    LOADING_POPULATED_TEMPLATE,
    ERROR,
}
