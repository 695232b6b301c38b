/*
 * Turns the schema channel enum into a localized label or into the card-layer ChannelType,
 * matching PUSH, SMS, EMAIL, SLACK and TEAMS by name.
 */
package app.models.convert

import android.content.Context
import app.card.ChannelType
import app.schema.ChannelNameEnum
import com.mireno.app.R

/**
 * A null or other channel gets an empty label.
 */
internal fun ChannelNameEnum?.getChannelLabel(context: Context): String =
  when (this) {
    ChannelNameEnum.PUSH -> context.getString(R.string.push)
    ChannelNameEnum.SMS -> context.getString(R.string.sms)
    ChannelNameEnum.EMAIL -> context.getString(R.string.email)
    ChannelNameEnum.SLACK -> context.getString(R.string.slack)
    ChannelNameEnum.TEAMS -> context.getString(R.string.teams)
    else -> ""
  }

/**
 * A null or other channel becomes ChannelType.NONE rather than null.
 */
internal fun ChannelNameEnum?.toChannelType() : ChannelType =
  when (this) {
    ChannelNameEnum.PUSH -> ChannelType.PUSH
    ChannelNameEnum.SMS -> ChannelType.SMS
    ChannelNameEnum.EMAIL -> ChannelType.EMAIL
    ChannelNameEnum.SLACK -> ChannelType.SLACK
    ChannelNameEnum.TEAMS -> ChannelType.TEAMS
    else -> ChannelType.NONE
  }
