/*
 * Renders a recipient's delivery log as one full-size Column, from top to bottom: a padded pass
 * spacer, a header with contact details and a timestamp note, a divider, an optional verification
 * section, and a notifications section with one row per channel. Nullable inputs are flattened to
 * empty strings or hidden sections before they reach the child composables. Each channel row's
 * text and icon are derived during composition from that RecipientChannel's name and status.
 */
package ui.recipientlog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.schema.ChannelNameEnum
import app.schema.ChannelStatusType
import app.toolbar.PassViewSpacer
import com.mireno.app.R
import com.mireno.app.ui.models.RecipientChannel

/**
 * markedAsSafe has three states: null hides the verification section, while true and false both
 * show it and pass the value to the row. recipientSentChannels is drawn in list order, so the
 * caller controls the order of the rows.
 */
@Composable
fun RecipientSentLogScreen(
    recipientName: String?,
    email: String?,
    phoneNumber: String?,
    sentAt: String?,
    isLinkBroken: Boolean,
    markedAsSafe: Boolean?,
    onClick: (String) -> Unit,
    recipientSentChannels: List<RecipientChannel>,
    photoUrl: String? = null
) {
    Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacer sits in its own row, padded on top by view_spacing_2, which offsets the
        // header from the top edge.
        Row(
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.view_spacing_2)
            )
        ) {
            PassViewSpacer()
        }

        // Null names become empty strings. The label reads "received at" when the link is broken
        // and "sent at" otherwise; without a date the footer stays empty. A tap on the phone number
        // hands it to onClick.
        RecipientSentLogScreenHeader(
            name = recipientName ?: "",
            firstLineText = email ?: "",
            secondLineText = phoneNumber ?: "",
            footerNoteText = sentAt?.let { date -> stringResource(
                id = if (isLinkBroken) {
                    // For example, sentAt "abc" with isLinkBroken true gives the received-at
                    // string, a space, then "abc"; the space is added here, not taken from the
                    // resource.
                    R.string.pass_recipient_log_received_at
                } else {
                    R.string.pass_recipient_log_sent_at
                }
            ) + " " + date } ?: "",
            avatarData = photoUrl ?: "",
            onUseTemplateRequested = onClick
        )

        // A one dp slate_100 divider separates the header from the sections below it.
        HorizontalDivider(thickness = 1.dp, color = colorResource(id = R.color.slate_100))

        // The header and the row are emitted together, and the row gets the non-null value, so
        // neither appears when markedAsSafe is null.
        markedAsSafe?.let {
            RecipientSentLogRowHeader(header = stringResource(R.string.pass_recipient_log_verification))

            RecipientSentLogMarkedAsSafeRow(markedAsSafe = it)
        }

        // The notifications header is always shown, even when the channel list is empty or holds
        // only UNKNOWN__ entries.
        RecipientSentLogRowHeader(header = stringResource(R.string.pass_recipient_log_notifications))

        // Each channel maps to a message and an icon. SENT counts as success. Every
        // other status counts as failure, and the channel's own failureMessage takes priority over
        // the generic text for that channel.
        recipientSentChannels.forEach { channel ->
            val (infoMessage: String, infoIconRes: Int) =
                when (channel.channelName) {
                    // The when is an expression whose pair is destructured, so it must cover every
                    // ChannelNameEnum value, and a new constant fails to compile until it gets a
                    // branch. EMAIL, SMS and WHATSAPP differ only in their fallback failure
                    // string.
                    ChannelNameEnum.EMAIL -> {
                        when (channel.status) {
                            ChannelStatusType.SENT -> {
                                Pair(
                                    stringResource(
                                        R.string.pass_recipient_log_notification_sent_success
                                    ),
                                    R.drawable.ic_envoy_check_circle
                                )
                            }

                            else -> {
                                // For example, an EMAIL channel with a non-SENT status and a null
                                // failureMessage shows the email failure string with the alert
                                // icon; with a non-null failureMessage, that text is shown
                                // verbatim instead.
                                Pair(
                                    channel.failureMessage
                                        ?: stringResource(R.string.pass_recipient_log_notification_sent_failed_email),
                                    R.drawable.ic_envoy_alert_triangle
                                )
                            }
                        }
                    }

                    ChannelNameEnum.SMS -> {
                        when (channel.status) {
                            ChannelStatusType.SENT -> {
                                Pair(
                                    stringResource(
                                        R.string.pass_recipient_log_notification_sent_success
                                    ),
                                    R.drawable.ic_envoy_check_circle
                                )
                            }

                            else -> {
                                Pair(
                                    channel.failureMessage
                                        ?: stringResource(R.string.pass_recipient_log_notification_sent_failed_sms),
                                    R.drawable.ic_envoy_alert_triangle
                                )
                            }
                        }
                    }

                    ChannelNameEnum.WHATSAPP -> {
                        when (channel.status) {
                            ChannelStatusType.SENT -> {
                                Pair(
                                    stringResource(
                                        R.string.pass_recipient_log_notification_sent_success
                                    ),
                                    R.drawable.ic_envoy_check_circle
                                )
                            }

                            else -> {
                                Pair(
                                    channel.failureMessage
                                        ?: stringResource(R.string.pass_recipient_log_notification_sent_failed_whatsapp),
                                    R.drawable.ic_envoy_alert_triangle
                                )
                            }
                        }
                    }

                    // INAPP, the pushes, TEAMS and SLACK share the channel-neutral failure text, since
                    // none has its own string.
                    ChannelNameEnum.INAPP, ChannelNameEnum.MOBILE_PUSH, ChannelNameEnum.PUSH, ChannelNameEnum.TEAMS,
                    ChannelNameEnum.SLACK -> {
                        when (channel.status) {
                            ChannelStatusType.SENT -> {
                                Pair(
                                    stringResource(
                                        R.string.pass_recipient_log_notification_sent_success
                                    ),
                                    R.drawable.ic_envoy_check_circle
                                )
                            }

                            else -> {
                                Pair(
                                    channel.failureMessage
                                        ?: stringResource(R.string.pass_recipient_log_notification_sent_failed),
                                    R.drawable.ic_envoy_alert_triangle
                                )
                            }
                        }
                    }

                    // Apollo uses UNKNOWN__ for enum values that the client schema does not know.
                    // The empty text and the 0 icon exist only to give the expression a value,
                    // since the row is skipped below.
                    ChannelNameEnum.UNKNOWN__ -> {
                        Pair("", 0)
                    }
                }

            // Rows are emitted only for known channels, so an unknown one adds nothing; Android
            // never assigns resource id 0, so the row must not receive that icon.
            if (channel.channelName != ChannelNameEnum.UNKNOWN__) {
                RecipientSentLogNotificationMethodSection(
                    message = infoMessage,
                    iconRes = infoIconRes,
                    subtitleRes = channel.label()
                )
            }
        }
    }
}
