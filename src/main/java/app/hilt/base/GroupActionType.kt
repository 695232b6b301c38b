package app.hilt.base

/**
 * What the group action menu shows or does next (BASE, NAVIGATE), and the menu's rows; a row
 * stands for the [clicked] action that the group action collector carries out.
 */
enum class GroupActionType(val clicked: StatelessStateBase? = null) {
    BASE,
    NAVIGATE,
    /** "Edit people": the coworker selection of the group's members. */
    ADD_MEMBER(EditPeopleClicked),
    /** "Rename group". */
    EDITOR_ADD(RenameGroupClicked),
    /** "Leave group": removes the user from the group. */
    EDITOR_REMOVE(LeaveGroupClicked),
    DELETE_GROUP(DeleteGroupClicked),
}
