package app.hilt.base

/**
 * What the group action menu shows or does next.
 */
enum class GroupActionType {
    BASE,
    NAVIGATE,
    ADD_MEMBER,
    EDITOR_ADD,
    EDITOR_REMOVE,
    DELETE_GROUP,
}
