/*
 * Map search input and results: term, location, time window, inclusion flags and nullable items.
 */
package app.graphql

import java.util.Date

data class MapSearch(
        val term: String,
        val locationId: String,
        val startTime: Date,
        val endTime: Date,
        val includeEmployees: Boolean,
        val includeMapFeatures: Boolean?,
        val items: List<Item?>?
)
