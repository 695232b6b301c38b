/*
 * Holds an employee group's id, name, member count and type as fragment data.
 */
package app.graphql.fragment

import app.schema.EmployeeGroupType
import com.apollographql.apollo3.api.Fragment

data class EmployeeGroupFragment(
    val id: String,
    val name: String,
    val memberCount: Int,
    val type: EmployeeGroupType,
) : Fragment.Data
