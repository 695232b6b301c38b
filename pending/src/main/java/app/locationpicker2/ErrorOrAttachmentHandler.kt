/*
 * Acts as a one-argument callback whose behaviour depends on kind. With kind 0 it turns an
 * ErrorType into a primary location error on the picker view model's state. With any other kind it
 * builds a POST request that uploads an attachment for a crash report. The constructor's owner and
 * target must match the kind, because each branch casts them and a mismatch throws
 * ClassCastException. Kind 0 returns Unit. The other kind returns the attachment paired with its
 * request, or with null when the report has no crash token.
 */
package app.locationpicker2

import analytics.AnalyticsEvents
import app.card.ErrorType
import app.card.StateError
import app.core4.RequestDecorator
import app.core4.requireValue
import app.models.parcelable.Location2
import app.parcel3.MultiRoleHandler
import attachments.Attachment
import attachments.AttachmentType
import com.mireno.app.R
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel
import crash.CrashReport
import java.util.regex.Pattern
import network.request.NameValuePair
import network.request.RequestBuilder
import session.DefaultSessionProvider

// Kind 0 reports a primary location error on the picker state,
// any other kind builds the upload request for a crash attachment.
class ErrorOrAttachmentHandler(
    private val kind: Int,
    private val owner: Any,
    private val target: Any
) : Function1<Any, Any> {

    override fun invoke(arg: Any): Any {
        return when (kind) {
            0 -> {
                val type = arg as ErrorType
                val viewModel = owner as LocationPickerViewModel
                when (type) {
                    // A location error names both the chosen location and the current account,
                    // while every other error type names only the account.
                    ErrorType.LOCATION -> {
                        val context = viewModel.context
                        val locationName = (target as Location2).name
                        val account = (viewModel.sessionProvider as DefaultSessionProvider).currentAccount
                        type.message = context.getString(
                            R.string.primary_location_error_location,
                            locationName,
                            account?.name
                        )
                    }
                    else -> {
                        viewModel.context.getString(R.string.common_error_text)
                        val account = (viewModel.sessionProvider as DefaultSessionProvider).currentAccount
                        type.message = viewModel.context.getString(
                            R.string.primary_location_error_site,
                            account?.name
                        )
                    }
                }
                // The new state is a copy of the current one with only type and error replaced, so
                // the list, query and page survive the error.
                val data = viewModel.state
                val current = data.requireValue()
                val error = StateError(errorType = type)
                data.value = current.copy(
                    type = HomeUiState.PRIMARY_LOCATION_ERROR,
                    error = error
                )
                Unit
            }
            else -> {
                val attachment = arg as Attachment
                val report = target as CrashReport
                val crashToken = report.crashToken
                var request: Any? = null
                if (crashToken != null) {
                    val pattern = Pattern.compile(":crash_token")
                    // The token is substituted into the path template, so a token of abc gives
                    // /crashes/abc/attachments.
                    val path = pattern.matcher("/crashes/:crash_token/attachments").replaceAll(crashToken)
                    val builder = RequestBuilder()
                    builder.endpoint = path
                    builder.method = "POST"
                    builder.requestType = 2
                    RequestDecorator.decorate(builder, report.state)
                    val fileType = attachment.type
                    // A missing file type leaves the metadata[file_type] parameter out rather than
                    // sending an empty value.
                    if (fileType != null) {
                        builder.addParameter(NameValuePair("metadata[file_type]", fileType))
                    }
                    val rawDuration = attachment.duration
                    if (rawDuration != null) {
                        // Duration is only sent for audio attachments
                        val duration = if (attachment.type == AttachmentType.AUDIO) rawDuration else null
                        if (duration != null) {
                            AnalyticsEvents.addParameter("metadata[duration]", duration, builder)
                        }
                    }
                    val name = attachment.name
                    val localPath = attachment.localPath
                    // The file part is set only when the attachment has both a name and a local
                    // path; otherwise the request carries metadata alone.
                    if (name != null && localPath != null) {
                        builder.fileToUpload = MultiRoleHandler("file", name, localPath, attachment.mimeType(), 6)
                    }
                    request = builder.build()
                }
                Pair(attachment, request)
            }
        }
    }
}
