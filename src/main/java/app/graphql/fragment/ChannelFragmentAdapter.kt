/*
 * Reads and writes the six scalar fields of a WorkplaceGroupFragment as JSON through companion
 * functions, and the abstract class itself adds no members. read matches each incoming name
 * against FIELD_NAMES by position, stores the value in a nullable local, and builds the fragment
 * once a name no longer matches. write emits the same six names in the same order, with id and
 * name written as strings and the other four as booleans.
 */
package app.graphql.fragment

import app.collections.ListUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class ChannelFragmentAdapter : Adapter<WorkplaceGroupFragment> {

    companion object {
        /**
         * A name's index in this list is the number that read's when branches switch on, so
         * reordering or inserting a name needs matching branch changes.
         */
        val FIELD_NAMES = listOf(
            "id",
            "name",
            "locked",
            "private",
            "canEdit",
            "canEditMembers"
        )

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): WorkplaceGroupFragment {

            var id: String? = null
            var name: String? = null
            var locked: Boolean? = null
            var isPrivate: Boolean? = null
            var canEdit: Boolean? = null
            var canEditMembers: Boolean? = null

            // Any selectName result other than 0 to 5 ends the loop, and a field that appears
            // twice keeps the last value read.
            loop@ while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> locked = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> isPrivate = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> canEdit = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> canEditMembers =
                        BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Each !! throws if that field never appeared before the loop ended, so all six fields
            // are required.
            return WorkplaceGroupFragment(
                id = id!!,
                name = name!!,
                locked = locked!!,
                `private` = isPrivate!!,
                canEdit = canEdit!!,
                canEditMembers = canEditMembers!!
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: WorkplaceGroupFragment
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("locked")
            // apply here only lets the unqualified toJson calls resolve to BooleanAdapter, while
            // the writer.name calls inside still go to the outer writer.
            BooleanAdapter.apply {
                toJson(writer, customScalarAdapters, value.locked)
                writer.name("private")
                toJson(writer, customScalarAdapters, value.`private`)
                writer.name("canEdit")
                toJson(writer, customScalarAdapters, value.canEdit)
                writer.name("canEditMembers")
                toJson(writer, customScalarAdapters, value.canEditMembers)
            }
        }
    }
}
