/*
 * Error data: a required code and domain, plus an optional MetaEntry list.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class ErrorFragment(
    val code: Int,
    val domain: String,
    val meta: List<MetaEntry>?
) : Fragment.Data
