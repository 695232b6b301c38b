/*
 * An intent that carries the edited group-name text to the view model.
 */
package app.groups.newgroup

data class NewGroupNameChangedIntent (
   val newGroupName: String) : NewGroupIntent ()
