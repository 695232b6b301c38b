package app.graphql2

import app.graphql.selections.ChannelFailureSelections
import app.schema.AnnouncementRecipientChannelType
import app.core4.TypeAdapters
import app.schema.BuiltinTypes

/**
 * Selection for acknowledging an action on an announcement recipient channel
 */
object AcknowledgeAnnouncementSelections {

	/**
	 * The channel failure fields are read only when __typename is AnnouncementRecipientChannel.
	 */
	private val announcementRecipientChannelSelections = listOf(
		RootField(
			name = "__typename",
			type = TypeAdapters.fieldType(BuiltinTypes.stringScalar)
		),
		InlineFragment(
			on = "AnnouncementRecipientChannel",
			possibleTypes = listOf("AnnouncementRecipientChannel"),
			_selections = ChannelFailureSelections.channelFailureFields
		)
	)

	/**
	 * Both arguments come from same-named variables, so the operation must declare action and
	 * announcementRecipientChannelId. The result is the updated recipient channel.
	 */
	val acknowledgeFields: List<RootField> = listOf(
		RootField(
			name = "acknowledgeActionForAnnouncementRecipientChannel",
			type = TypeAdapters.fieldType(AnnouncementRecipientChannelType.type),
			args = listOf(
				Argument("action", ArgumentVariable("action")),
				Argument("announcementRecipientChannelId", ArgumentVariable("announcementRecipientChannelId"))
			),
			_selections = announcementRecipientChannelSelections
		)
	)
}
