package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * fragment DeskMapFeatureFragment on DeskMapFeature: the feature's desk with its assigned employee and
 * its reservations in the requested time range.
 */
data class DeskMapFeatureFragment(
    val desk: Desk4?
) : Fragment.Data
