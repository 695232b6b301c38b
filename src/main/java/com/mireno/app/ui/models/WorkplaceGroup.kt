/*
 * Holds a workplace group for display, built either directly or from a group fragment plus an
 * optional members fragment, and is Parcelable so it can be passed between screens. The secondary
 * constructor turns member entries into list rows and copies the group flags, while leaving
 * isAdmin false. Getters derive a member count and a type label.
 */
package com.mireno.app.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.mireno.data.legacy.models.Employee
import app.graphql.fragment.EmployeeRole
import app.graphql.fragment.WorkplaceGroupFragment
import app.graphql.fragment.WorkplaceGroupMembersFragment
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WorkplaceGroup(
	val id: String = "",
	val name: String = "",
	val employeeList: List<EmployeeListModel> = arrayListOf(),
	/** Display name of the member whose role is "owner" (case-insensitive); null when there is
	 * no such member or no members fragment. */
	val ownerName: String? = null,
	val locked: Boolean = false,
	val `private`: Boolean = false,
	val canEdit: Boolean = false,
	val canEditMembers: Boolean = false,
	val isAdmin: Boolean = false,
) : Parcelable {

	/**
	 * Only EmployeeRole entries become rows; a null members fragment or collection yields an empty
	 * list. The name is trimmed, so " Design " becomes "Design".
	 */
	constructor(
		workplaceGroupFragment: WorkplaceGroupFragment,
		workplaceGroupMembersFragment: WorkplaceGroupMembersFragment?,
	) : this(
		id = workplaceGroupFragment.id,
		name = workplaceGroupFragment.name.trim(),
		employeeList = (workplaceGroupMembersFragment?.collection?.filterIsInstance<EmployeeRole>()?.map { data ->
			EmployeeListModel(Employee(data.employee.employeeFragment), null)
		}).orEmpty(),
		ownerName = workplaceGroupMembersFragment?.collection?.filterIsInstance<EmployeeRole>()
			?.firstOrNull { it.role.equals(VAL_OWNER_ROLE, ignoreCase = true) }
			?.employee?.employeeFragment?.name,
		locked = workplaceGroupFragment.locked,
		`private` = workplaceGroupFragment.`private`,
		canEdit = workplaceGroupFragment.canEdit,
		canEditMembers = workplaceGroupFragment.canEditMembers,
	)

	val employeeGroupSize
		get() = employeeList.size

	/**
	 * Locked takes precedence over private, so locked=true with private=true gives "locked".
	 */
	val groupType
		get() = when {
			locked -> "locked"
			`private` -> "private"
			else -> "public"
		}

	private companion object {
		private const val VAL_OWNER_ROLE = "owner"
	}
}
