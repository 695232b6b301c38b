package app.graphql.fragment

import D.H_2
import app.schema.EmployeeGroupType

/**
 * All four fields are required, and memberCount has no nullable form.
 */
data class EmployeeGroupFragment(
    val id: String,
    val name: String,
    val memberCount: Int,
    val type: EmployeeGroupType,
) : H_2
