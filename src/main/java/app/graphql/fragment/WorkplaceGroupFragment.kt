/*
 * Carries a workplace group's id, name, locked and privacy flags, and edit permissions. private is
 * backticked because it is a Kotlin keyword.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class WorkplaceGroupFragment(
    val id: String,
    val name: String,
    val locked: Boolean,
    val `private`: Boolean,
    val canEdit: Boolean,
    val canEditMembers: Boolean,
) : Fragment.Data
