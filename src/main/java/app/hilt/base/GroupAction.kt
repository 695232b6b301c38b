package app.hilt.base

/**
 * An action chosen from a group's menu; the group detail screen carries it out.
 */
enum class GroupAction {
    NONE,
    RENAME_GROUP,
    EDIT_PEOPLE,
    ADD_MEMBERS,
    LEAVE_GROUP,
    DELETE_GROUP,
}
