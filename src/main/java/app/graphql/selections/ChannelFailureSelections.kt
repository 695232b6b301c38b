/*
 * Lists the leaf fields read for one announcement recipient channel.
 * AnnouncementRecipientSelections nests this list inside its AnnouncementRecipientChannel
 * fragment, so changes here alter that fragment's shape.
 */
package app.graphql.selections

import app.schema.Category
import app.schema.ChannelNameEnum
import app.schema.ChannelStatusType
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

object ChannelFailureSelections {
    /**
     * Only channelName, id and status are non-null; failureReason (a Category value),
     * failureMessage and markedAsSafe may be null.
     */
    val channelFailureFields = listOf<CompiledField>(
        CompiledField.Builder("channelName", ChannelNameEnum.type.notNull()).build(),
        CompiledField.Builder("failureReason", Category.type).build(),
        CompiledField.Builder("failureMessage", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("markedAsSafe", BuiltinTypes.booleanScalar).build(),
        CompiledField.Builder("status", ChannelStatusType.type.notNull()).build()
    )
}
