/*
 * Converts the GraphQL DesksConfig into the app's own DeskConfig, DeskLocation, WorkplaceDay and
 * Neighborhood values.
 */
package app.account

import app.core4.DateParser
import app.graphql.DesksConfig

data class DeskConfig(
    val companyId: String,
    val locations: ArrayList<DeskLocation>?
) {
    /**
     * Null entries in desksLocations are dropped, while a null list stays null. Missing
     * workplaceDays or neighborhoods become empty lists, and checkInRequiredBy is passed to
     * DateParser only when present, otherwise staying null.
     */
    constructor(desksConfig: DesksConfig) : this(
        desksConfig.companyId,
        desksConfig.desksLocations?.mapNotNullTo(ArrayList()) { location ->
            location?.let { loc ->
                DeskLocation(
                    locationId = loc.id,
                    checkInRequiredBy = loc.checkInRequiredBy?.let { DateParser.parseDate(it) },
                    checkInDuration = loc.checkInDuration,
                    workplaceDays = loc.workplaceDays?.map { day ->
                        WorkplaceDay(
                            dayOfWeek = day.dayOfWeek,
                            startTime = day.startTime,
                            endTime = day.endTime,
                            active = day.active,
                        )
                    } ?: emptyList(),
                    neighborhoods = loc.neighborhoods?.map { n ->
                        Neighborhood(
                            id = n.id,
                            name = n.name,
                        )
                    } ?: emptyList(),
                )
            }
        }
    )
}
