/*
 * Sends a trigger-UI-hooks-zone mutation for the employee mobile credential hook through the view
 * model's pass repository, using the given property and account. On success it reads the first
 * zone's invocation log JSON as a property pass. If the pass has a usable QR code URL, it copies
 * the current UI state to PASS_LOADED with that URL and the parsed expiration date. Every other
 * outcome posts the same generic StateError, whose action calls generatePass. These outcomes are a
 * missing or blank URL, a thrown exception while parsing, a server error and a network error. The
 * coroutine scope passed to invoke is not used.
 */
package app.home.passview

import app.card.StateError
import app.core4.DateParser
import app.core4.LiveDataUtils
import app.graphql.TriggerUiHooksZoneMutation
import app.util2.AnalyticsHelpers
import app.schema.HookStatus
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.mireno.app.R
import com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel
import com.mireno.services.core.models.PropertyPassJsonAdapter
import com.mireno.services.core.responses.EnvoyResponse
import com.squareup.moshi.Moshi
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope

/**
 * Requests the badge pass and updates the UI state with its QR code, or posts an error.
 */
internal class BadgeQrCodeLoader(
    private val model: PassViewViewModel,
    private val propertyId: String?,
    private val accountId: String?
) : suspend (CoroutineScope) -> Unit {

    /** Runs [load] when the view model launches this loader. */
    override suspend fun invoke(scope: CoroutineScope) = load()

    /**
     * Returns nothing; the outcome reaches the screen only through model.uiState or
     * model.postError.
     */
    suspend fun load() {
        // A null propertyId throws IllegalStateException before any request is sent; a null
        // accountId sends no account.
        val response = model.passRepository.request(
            (model.passRepository.client as ApolloClient).mutation(
                TriggerUiHooksZoneMutation(
                    listOf(propertyId ?: throw IllegalStateException("${String::class.java} is not found.")),
                    listOf("property_employee_access_mobile_credential_request"),
                    Optional.Present(listOfNotNull(accountId)),
                    Optional.Present(HookStatus.EMPLOYEE),
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Present(false)
                )
            ), true
        )

        // The two failure branches log the same event name and post identical errors; they differ
        // only in the log line.
        when (response) {
            is EnvoyResponse.Success -> {
                // Logged as soon as the request succeeds, before the payload is checked, so a
                // success event can still be followed by an error.
                AnalyticsHelpers.logEvent(
                    model.analyticsManager,
                    "MOBILE_LOAD_BADGE_QRCODE_SUCCESS",
                    page = "badge_page"
                )
                // Only the first zone is read. An empty list or a missing fragment ends in the
                // error path, either as a null pass or as an exception caught below.
                val employeeHooksZone = response.requiredResponse.triggerUIHooksZone.firstOrNull()
                val fragment = employeeHooksZone?.invocationLogFragment
                // Parsing, date conversion and the state update all sit inside the try, so a
                // malformed payload becomes the same retryable error instead of failing the
                // coroutine.
                try {
                    val passJson = fragment?.responseJSON
                    // A new Moshi instance is built on every load and is used only to construct
                    // the pass adapter.
                    val moshi = Moshi.Builder().build()
                    // lenient() lets the reader accept JSON that strict Moshi parsing would
                    // reject.
                    val pass = PropertyPassJsonAdapter(moshi).lenient().fromJson(passJson)
                    // A pass counts as loaded only when qrCodeURL is non-null and not blank; a
                    // whitespace-only URL goes to the error branch.
                    if (pass != null && !pass.qrCodeURL.isNullOrBlank()) {
                        // The copy is taken from the current uiState value, so the connected
                        // properties, destination and error already there are kept. Only the type,
                        // URL and expiration date change.
                        model.uiState.value =
                            LiveDataUtils.requireValue(model.uiState).copy(
                                type = ReportKind.PASS_LOADED,
                                qrCodeUrl = pass.qrCodeURL,
                                expirationDate = DateParser.parseDate(pass.expirationDateISO)
                            )
                    } else {
                        // The server's message is logged when present, but the user still gets the
                        // generic error.
                        if (pass?.message != null) {
                            Timber.e("${pass.message}")
                        } else {
                            Timber.e("No valid QR code URL was provided.")
                        }
                        // The StateError carries generatePass as its action, so invoking it runs
                        // the whole load again.
                        model.postError(
                            StateError(
                                titleResId = R.string.error,
                                messageResId = R.string.generic_error_message,
                                iconResId = R.drawable.ic_warning,
                                action = { model.generatePass() }
                            )
                        )
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    model.postError(
                        StateError(
                            titleResId = R.string.error,
                            messageResId = R.string.generic_error_message,
                            iconResId = R.drawable.ic_warning,
                            action = { model.generatePass() }
                        )
                    )
                }
            }

            is EnvoyResponse.ErrorResponse -> {
                // Server and network failures share this event name, so analytics cannot tell them
                // apart.
                AnalyticsHelpers.logEvent(
                    model.analyticsManager,
                    "MOBILE_LOAD_BADGE_QRCODE_FAILURE",
                    page = "badge_page"
                )
                // Unlike the network branch, the status code is logged without a null check.
                Timber.e("Failed to generate property pass due to server error: ${response.statusCode}")
                model.postError(
                    StateError(
                        titleResId = R.string.error,
                        messageResId = R.string.generic_error_message,
                        iconResId = R.drawable.ic_warning,
                        action = { model.generatePass() }
                    )
                )
            }

            is EnvoyResponse.NetworkError -> {
                AnalyticsHelpers.logEvent(
                    model.analyticsManager,
                    "MOBILE_LOAD_BADGE_QRCODE_FAILURE",
                    page = "badge_page"
                )
                // Logs only when a status code is present; the error is posted either way.
                response.statusCode?.let {
                    Timber.e("Failed to generate property due to network error: $it")
                }
                model.postError(
                    StateError(
                        titleResId = R.string.error,
                        messageResId = R.string.generic_error_message,
                        iconResId = R.drawable.ic_warning,
                        action = { model.generatePass() }
                    )
                )
            }
        }
    }
}
