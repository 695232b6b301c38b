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
import app.schema.ChannelStatusEnum
import app.toolbar.PassViewSpacer
import com.mireno.app.R
import com.mireno.app.ui.models.RecipientChannel

/**
 * Screen layout from top to bottom: spacer, header, divider, an optional verification section,
 * then the notifications section with one entry per channel.
 */
@Composable
fun RecipientSentLogScreen(
    recipientName: String?,
    businessName: String?,
    locationName: String?,
    sentAt: String?,
    isLinkBroken: Boolean,
    markedAsSafe: Boolean?,
    onClick: (String) -> Unit,
    recipientSentChannels: List<RecipientChannel>
) {
    Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.view_spacing_2)
            )
        ) {
            PassViewSpacer()
        }

        // Null names become empty strings. The label reads "received at" when the link is broken
        // and "sent at" otherwise. The date itself is passed through unchanged and may be null.
        RecipientSentLogScreenHeader(
            recipientName = recipientName ?: "",
            businessName = businessName ?: "",
            locationName = locationName ?: "",
            sentAt = stringResource(
                id = if (isLinkBroken) {
                    R.string.pass_recipient_log_received_at
                } else {
                    R.string.pass_recipient_log_sent_at
                }
            ),
            dateSent = sentAt,
            onClick = onClick
        )

        HorizontalDivider(thickness = 1.dp, color = colorResource(id = R.color.slate_100))

        // The verification section appears only when markedAsSafe is non-null. A value of false
        // still shows the row.
        markedAsSafe?.let {
            RecipientSentLogRowHeader(title = stringResource(R.string.pass_recipient_log_verification))

            RecipientSentLogMarkedAsSafeRow(markedAsSafe = it)
        }

        // This header is always shown, even when recipientSentChannels is empty.
        RecipientSentLogRowHeader(title = stringResource(R.string.pass_recipient_log_notifications))

        // Each channel maps to a message and an icon. DELIVERED and OPENED count as success. Every
        // other status counts as failure, and the channel's own failureMessage takes priority over
        // the generic text for that channel.
        recipientSentChannels.forEach { channel ->
            val (infoMessage: String, infoIconRes: Int) =
                when (channel.channelName) {
                    ChannelNameEnum.EMAIL -> {
                        when (channel.status) {
                            ChannelStatusEnum.DELIVERED,
                            ChannelStatusEnum.OPENED -> {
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
                                        ?: stringResource(R.string.pass_recipient_log_notification_sent_failed_email),
                                    R.drawable.ic_envoy_alert_triangle
                                )
                            }
                        }
                    }

                    ChannelNameEnum.SMS -> {
                        when (channel.status) {
                            ChannelStatusEnum.DELIVERED,
                            ChannelStatusEnum.OPENED -> {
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
                            ChannelStatusEnum.DELIVERED,
                            ChannelStatusEnum.OPENED -> {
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

                    // INAPP and SLACK share the channel-neutral failure text, since neither has
                    // its own string.
                    ChannelNameEnum.INAPP,
                    ChannelNameEnum.SLACK -> {
                        when (channel.status) {
                            ChannelStatusEnum.DELIVERED,
                            ChannelStatusEnum.OPENED -> {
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

                    // This placeholder keeps the when exhaustive. It is never rendered because of
                    // the check below.
                    ChannelNameEnum.UNKNOWN__ -> {
                        Pair("", 0)
                    }
                }

            // Unknown channel names are skipped. Rendering them would show an empty message with
            // icon resource 0.
            if (channel.channelName != ChannelNameEnum.UNKNOWN__) {
                RecipientSentLogNotificationMethodSection(
                    infoMessage = infoMessage,
                    infoIconRes = infoIconRes,
                    notificationMethod = channel.label()
                )
            }
        }
    }
}
