/*
 * Describes the mutation selection that acknowledges an action on an announcement recipient
 * channel and reads the channel back. acknowledgeFields is the root. Its two arguments are bound
 * to variables of the same names, action and announcementRecipientChannelId, and the result is
 * read through announcementRecipientChannelSelections.
 */
package app.graphql2

import app.graphql.selections.ChannelFailureSelections
import app.schema.AnnouncementRecipientChannelType
import app.core4.TypeAdapters
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * CompiledSelection for acknowledging an action on an announcement recipient channel
 */
object AcknowledgeAnnouncementSelections {

	/**
	 * The fields from ChannelFailureSelections.channelFailureFields are read only when the
	 * returned __typename is AnnouncementRecipientChannel; otherwise just the typename is parsed.
	 */
	private val announcementRecipientChannelSelections = listOf(
		CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build(),
		CompiledFragment.Builder("AnnouncementRecipientChannel", listOf("AnnouncementRecipientChannel")).selections(ChannelFailureSelections.channelFailureFields).build()
	)

	val acknowledgeFields: List<CompiledField> = listOf(
		CompiledField.Builder("acknowledgeActionForAnnouncementRecipientChannel", TypeAdapters.fieldType(AnnouncementRecipientChannelType.type)).arguments(listOf(
				CompiledArgument.Builder("action", CompiledVariable("action")).build(),
				CompiledArgument.Builder("announcementRecipientChannelId", CompiledVariable("announcementRecipientChannelId")).build()
			)).selections(announcementRecipientChannelSelections).build()
	)
}
