package app.schedule.invite

/**
 * What the scheduled-invite component does next; set with each state it posts.
 */
enum class InviteType {
    BASE,
    INIT_ARGUMENTS,
    DATE_CHANGED,
    TAB_CHANGED,
    SEARCH_INPUT,
    UPDATE_PAGE,
    LOADING_MORE,
    UPDATE_EMPLOYEE_TAB_COUNT,
    SHOW_FOOTER_TEXT,
    LOADING_GROUPS,
    GROUPS_LOADED,
    INVITE_DISABLED,
    NAVIGATION,
    ERROR
}

/** The name the component's loaders use for [InviteType]. */
typealias LoadStatus = InviteType
