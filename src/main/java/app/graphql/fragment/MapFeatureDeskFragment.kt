/*
 * Desk map-feature data: id, name, accessible and floor are required, while neighborhood,
 * assignability, the assigned employee and the amenity list are nullable.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class MapFeatureDeskFragment(
    val id: String,
    val name: String,
    val neighborhood: String?,
    val neighborhoodId: String?,
    val accessible: Boolean,
    val isAssignable: Boolean?,
    val floor: Floor3,
    val assignedEmployee: AssignedEmployee?,
    val amenities: List<Amenity>?
) : Fragment.Data
