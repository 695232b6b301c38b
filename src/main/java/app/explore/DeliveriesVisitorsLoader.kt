/*
 * Loads today's delivery and visitor counts for one unit into the explore view model's UiState. It
 * builds a DeliveriesVisitorsCountQuery from the feature config and the current day's bounds,
 * wraps it in a RequestWrapper with fetch mode 3, and executes it. On success it counts cards
 * typed Delivery and visitors whose invite arrival or entry sign-in falls today and whose flow is
 * not employee-centric; a missing flow excludes the visitor. Server and network errors are logged
 * and give zero counts. Every branch sets the type to DELIVERIES_VISITORS_LOADED.
 */
package app.explore

import com.apollographql.apollo3.api.Optional
import app.core4.DateHelpers
import app.core4.LiveDataUtils
import app.graphql.DeliveriesVisitorsCountQueryData as CardsAndVisitorsData
import app.apollo.RequestWrapper
import app.apollo.cache.RequestDispatcher
import app.graphql.DeliveriesVisitorsCountQuery
import app.schema.TimeZoneType as IssuerType
import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

class DeliveriesVisitorsLoader (
    private val viewModel : ExploreComponentViewModel,
    private val unitId: String) {

    suspend fun load() {
        val networkRepository = viewModel.networkRepository
        val featureConfig = viewModel.featureConfigManager.state

        // With viewAllVisitors on, the scope is null and is sent as Optional.Absent; otherwise
        // entries are limited to mine.
        val issuerType = if(featureConfig.viewAllVisitors) null else IssuerType.mine

        val startOfDay = DateHelpers.startOfDay(Date())
        val endOfDay = DateHelpers.endOfDay(Date())

        val fetchDeliveries = featureConfig.deliveries.enabled
        val fetchVisitors = featureConfig.visitorList

        val query = DeliveriesVisitorsCountQuery(
            locationId = unitId,
            entriesScope = if (issuerType != null) Optional.Present(issuerType) else Optional.Absent,
            startDate = Optional.Present(
                startOfDay
            ),
            endDate = Optional.Present(
                endOfDay
            ),
            includeDeliveries = fetchDeliveries,
            includeVisitors = fetchVisitors
        )
        val call = RequestWrapper(networkRepository.client, query)
        RequestDispatcher.setFetchMode(call, 3)

        when(val response = networkRepository.execute(call, true)){
            is EnvoyResponse.Success -> {

                // The cast throws ClassCastException if the required response is not this query's
                // data.
                val requiredData = (response.requiredResponse as CardsAndVisitorsData)

                //get the total count of deliveries
                val deliveryCount = requiredData.cards?.filter {
                    // Matching is exact on typename, so cards [Delivery, Delivery, Package] count
                    // as 2.
                    it.typename == "Delivery"
                }?.count()

                //get the total count of visitors
                val visitorCount = requiredData.visitors?.collection?.let { visitors ->
                    visitors.filter { collection ->
                        (collection.onInvite != null &&
                                DateHelpers.isToday(collection.onInvite.expectedArrivalTime) &&
                                collection.onInvite.flow?.employeeCentric == false) ||
                                (collection.onEntry != null &&
                                        DateHelpers.isToday(collection.onEntry.signedInAt) &&
                                        collection.onEntry.flow?.employeeCentric == false)
                    }
                }?.count()

                // Copying keeps the other UiState fields; a null cards or visitors list gives a
                // null count, which is stored as 0.
                val value = LiveDataUtils.requireValue(viewModel.UiState)

                viewModel.UiState.value = value.copy(
                    type = ListKind.DELIVERIES_VISITORS_LOADED,
                    deliveryCount = deliveryCount ?: 0,
                    visitorCount = visitorCount ?: 0
                )
            }
            is EnvoyResponse.ErrorResponse -> {

                // Only the first error's message is logged; a null or empty errorList logs the
                // text null.
                timber.log.Timber.e("Failed to load deliveries & visitor count due to server error: ${response.errorList?.firstOrNull()?.message}")

                val value = LiveDataUtils.requireValue(viewModel.UiState)

                // Errors still switch the type to DELIVERIES_VISITORS_LOADED with both counts
                // zeroed, so a failure looks the same as an empty result.
                viewModel.UiState.value = value.copy(
                    type = ListKind.DELIVERIES_VISITORS_LOADED,
                    deliveryCount = 0,
                    visitorCount = 0
                )
            }
            is EnvoyResponse.NetworkError -> {

                timber.log.Timber.e("Failed to load deliveries & visitor count due to network error.")

                val value = LiveDataUtils.requireValue(viewModel.UiState)

                // This has the same outcome as the server error branch, and no retry is made here.
                viewModel.UiState.value = value.copy(
                    type = ListKind.DELIVERIES_VISITORS_LOADED,
                    deliveryCount = 0,
                    visitorCount = 0
                )
            }
        }
    }

}
