/*
 * Holds one delivery area as DeliveryAreaAdapter reads and writes it; every property is required
 * and non-null.
 */
package app.graphql.fragment

import app.schema.DeliveryAreaStatus
import com.apollographql.apollo3.api.Fragment

data class DeliveryAreaFragment(
        val canAdd: Boolean,
        val id: String,
        val name: String,
        val pendingDeliveriesCount: Int,
        val status: DeliveryAreaStatus,
        val requireSignature: Boolean
): Fragment.Data
