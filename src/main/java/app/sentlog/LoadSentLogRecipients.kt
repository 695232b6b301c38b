/*
 * Fetches one page of recipients for an announcement and merges it into the sent-log state. The
 * chosen filter becomes either a delivery-status or a recipient-type query variable, sent with the
 * search text, safety flag, page number and a fixed page size of 25. On success, each recipient
 * becomes a list model with its delivery status, channels and safety mark. That page is appended
 * to the existing list for pagination and used alone otherwise. Every outcome records an analytics
 * event named by the request kind, and failures also set an error whose retry reruns the search.
 */
package app.sentlog

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import app.card.DeliveryStatus
import app.card.ErrorType
import app.card.StateError
import app.core4.LiveDataUtils
import app.graphql.AnnouncementRecipientsQuery
import convert.AudienceMapper
import app.schema.ChannelStatusType
import app.schema.Type2
import com.mireno.app.R
import com.mireno.app.ui.models.RecipientListModel
import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogViewModel
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Visitor
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun SentLogViewModel.loadSentLogRecipients(
    filter: FilterType?,
    id: String,
    searchQuery: String,
    safetyStatus: Boolean?,
    page: Int,
    isPaginationRequest: Boolean
) {
    // FAILED and SENT narrow by delivery status, while EMPLOYEES and VISITORS narrow by recipient
    // type. Because the filter is a single value, at most one of these two variables is set, and a
    // null filter sets neither.
    val channelStatusType = when (filter) {
        FilterType.FAILED -> ChannelStatusType.FAILED
        FilterType.SENT -> ChannelStatusType.SENT
        else -> null
    }

    val recipientType = when (filter) {
        FilterType.EMPLOYEES -> Type2.EMPLOYEE
        FilterType.VISITORS -> Type2.VISITOR
        else -> null
    }

    // Nullable filters are sent as absent query variables
    val queryRecipientsRequest = AnnouncementRecipientsQuery(
        announcementId = id,
        query = Optional.Present(searchQuery),
        minStatusFilter = if (channelStatusType == null) Optional.Absent else Optional.Present(channelStatusType),
        recipientTypeFilter = if (recipientType == null) Optional.Absent else Optional.Present(recipientType),
        markedAsSafeFilter = if (safetyStatus == null) Optional.Absent else Optional.Present(safetyStatus),
        page = Optional.Present(page),
        limit = Optional.Present(25)
    )

    // API request to retrieve announcement recipients
    val call = (sessionConfig.client as ApolloClient).query(queryRecipientsRequest)
    // NetworkFirst tries the network before falling back to the normalized cache.
    call.fetchPolicy(FetchPolicy.NetworkFirst)
    val response = sessionConfig.execute(call, true)
    when (response) {
        is EnvoyResponse.Success -> {
            // Pagination takes precedence over search. A pagination request with query "ann" logs
            // MOBILE_SENT_LOG_PAGINATION_SUCCESS, and a non-pagination request with a blank or
            // whitespace query logs MOBILE_SENT_LOG_LOAD_SUCCESS.
            val actionString = when {
                isPaginationRequest -> "MOBILE_SENT_LOG_PAGINATION_SUCCESS"
                searchQuery.isNotBlank() -> "MOBILE_SENT_LOG_SEARCH_SUCCESS"
                else -> "MOBILE_SENT_LOG_LOAD_SUCCESS"
            }
            trackEvent(
                actionType = actionString,
                query = searchQuery,
                sentId = LiveDataUtils.requireValue(state).announcement?.id
            )
            // Pagination appends to the recipients already shown; a fresh load or search starts
            // from an empty list, so earlier results are replaced.
            val updatedList: MutableList<RecipientListModel> =
                if (isPaginationRequest) LiveDataUtils.requireValue(state).recipientList.toMutableList() else mutableListOf()

            val announcementRecipients = response.requiredResponse.announcementRecipients
            val recipientList: List<RecipientListModel> =
                announcementRecipients.recipients.map {
                    val recipient = it.announcementRecipientFragment
                    // The when covers every status; UNKNOWN__, which the generated enum uses for
                    // values it does not recognise, is shown like NONE.
                    when (recipient.status) {
                        ChannelStatusType.SENT -> DeliveryStatus.SUCCESS
                        ChannelStatusType.FAILED -> DeliveryStatus.FAILURE
                        ChannelStatusType.QUEUED -> DeliveryStatus.QUEUED
                        ChannelStatusType.NONE -> DeliveryStatus.NONE
                        ChannelStatusType.UNKNOWN__ -> DeliveryStatus.NONE
                    }.let { deliveryStatus: DeliveryStatus ->
                        val channels =
                            AudienceMapper.mapChannels(recipient.channels.map { it.announcementRecipientChannelFragment })
                        // A person is treated as an employee first, and the visitor branch is
                        // tried only when employee data is absent.
                        val onEmployee = recipient.person.onEmployee
                        if (onEmployee != null) {
                            RecipientListModel(
                                employee = Employee(onEmployee.employeeFragment),
                                channelList = channels,
                                status = deliveryStatus,
                                markedAsSafe = recipient.markedAsSafe
                            )
                        } else {
                            // A recipient that is neither an employee nor a visitor throws, and
                            // the whole page is lost: the exception leaves this function before
                            // the state is updated.
                            val onVisitor = recipient.person.onVisitor
                                ?: throw IllegalStateException("ERROR: No valid employee or visitor found for this recipient.")
                            RecipientListModel(
                                visitor = Visitor(onVisitor),
                                channelList = channels,
                                status = deliveryStatus,
                                markedAsSafe = recipient.markedAsSafe
                            )
                        }
                    }
                }

            updatedList.addAll(recipientList)
            // Example: with 25 recipients already shown and page 2 returning 25 more, the state
            // holds 50 recipients, currentPage 2 and the server's total count.
            state.value = LiveDataUtils.requireValue(state).copyState(
                type = SentLogStatus.RECIPIENTS_LOADED,
                recipientList = updatedList.toList(),
                currentPage = page,
                totalRecipientCount = announcementRecipients.totalCount,
                query = searchQuery,
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            // Failures use the same pagination, then search, then load precedence to name their
            // analytics event.
            val actionString = when {
                isPaginationRequest -> "MOBILE_SENT_LOG_PAGINATION_FAILURE"
                searchQuery.isNotBlank() -> "MOBILE_SENT_LOG_SEARCH_FAILURE"
                else -> "MOBILE_SENT_LOG_LOAD_FAILURE"
            }
            trackEvent(
                actionType = actionString,
                query = searchQuery,
                sentId = LiveDataUtils.requireValue(state).announcement?.id
            )
            // Retry reruns the search for the same query instead of repeating the failed page
            // number.
            setError(
                StateError(
                    titleResId = R.string.msg_something_went_wrong_title,
                    messageResId = R.string.msg_something_went_wrong_msg,
                    action = { search(searchQuery) },
                        errorType = ErrorType.SERVER
                )
            )
            Timber.e(
                "Failed to retrieve announcement recipients due to a server error: ${response.errorList?.firstOrNull()}"
            )
        }
        is EnvoyResponse.NetworkError -> {
            val actionString = when {
                isPaginationRequest -> "MOBILE_SENT_LOG_PAGINATION_FAILURE"
                searchQuery.isNotBlank() -> "MOBILE_SENT_LOG_SEARCH_FAILURE"
                else -> "MOBILE_SENT_LOG_LOAD_FAILURE"
            }
            trackEvent(
                actionType = actionString,
                query = searchQuery,
                sentId = LiveDataUtils.requireValue(state).announcement?.id
            )
            // A network failure carries only a title and is tagged NETWORK rather than SERVER.
            setError(
                StateError(
                    titleResId = R.string.announcements_error_network_error_title,
                    action = { search(searchQuery) },
                        errorType = ErrorType.NETWORK
                )
            )
            Timber.e("Failed to retrieve announcement recipients due to network error.")
        }
    }
}
