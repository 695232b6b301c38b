package app.hilt.base

/** The group menu's "Rename group" row was tapped. */
object RenameGroupClicked : StatelessStateBase()

/** The group menu's "Edit people" row was tapped. */
object EditPeopleClicked : StatelessStateBase()

/** The group menu's "Leave group" row was tapped. */
object LeaveGroupClicked : StatelessStateBase()

/** The group menu's "Delete group" row was tapped. */
object DeleteGroupClicked : StatelessStateBase()
