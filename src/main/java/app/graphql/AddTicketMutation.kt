/*
 * Describes the GraphQL mutation that creates a ticket. The constructor holds the variables and
 * document() gives the query text. serializeVariables writes those variables as JSON. adapter()
 * and rootField() tell the Apollo runtime how to read the addTicket result into AddTicketData. The
 * document declares eight variables. serializeVariables names each of them but skips the Optional
 * ones unless they are Present.
 */
package app.graphql

import app.graphql.adapter.AddTicketDataAdapter
import app.graphql2.AddTicketMutation as AddTicketMutationSelections
import app.schema.MutationType
import app.schema.Priority
import app.schema.TicketLocationDescriptionInput as TicketLocationDescription
import app.schema.RequestType as TicketRequestTypeEnum
import app.schema.adapter.TicketLocationDescriptionInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * attachments and locationDescription default to Optional.Absent and are written in d() only when they are
 * an Optional.Present; every other variable is always written.
 */
data class AddTicketMutation(
    val attachments: Optional<List<String>?> = Optional.Absent,
    val categoryId: String,
    val description: String,
    val locationId: String,
    val locationDescription: Optional<TicketLocationDescription?> = Optional.Absent,
    val requestType: TicketRequestTypeEnum,
    val priority: Priority,
) : Mutation<AddTicketData> {
    // Not taken by the constructor, so it is always absent.
    val subcategory: Optional<String?> = Optional.Absent

    /**
     * Constant identifier for the operation, returned unchanged for every instance whatever the
     * variable values.
     */
    override fun id(): String = "878cdd92cc834f2a74931dcac45b1926e7bc92ad86875122b27c6d82b4cfad5b"

    override fun name(): String = "AddTicketMutation"

    /**
     * In this text only $attachments, $locationDescription and $subcategory lack a trailing '!',
     * and those are the three variables that serializeVariables may leave out. The other five are
     * non-null and are always written.
     */
    override fun document(): String =
        "mutation AddTicketMutation(\$attachments: [String!], \$categoryId: ID!, \$description: String!, \$locationId: ID!, \$locationDescription: TicketLocationDescriptionInput, \$requestType: TicketRequestTypeEnum!, \$subcategory: String, \$priority: TicketPriorityEnum!) { addTicket(attachments: \$attachments, categoryId: \$categoryId, description: \$description, locationDescription: \$locationDescription, locationId: \$locationId, requestType: \$requestType, subcategory: \$subcategory, priority: \$priority) { id } }"

    /**
     * Writes each variable as a name followed by its value, in the order the document declares
     * them. An Optional.Absent field writes no name at all, while Optional.Present(null) writes an
     * explicit null through the nullable() wrapper.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        if (attachments is Optional.Present) {
            writer.name("attachments")

            // present() unwraps the Optional, nullable() allows a null list and list() writes each
            // element with StringAdapter. For example, Present(listOf("a", "b")) becomes
            // "attachments": ["a", "b"].
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, attachments)
        }
        writer.name("categoryId")

        // categoryId and locationId are declared ID! in the document, but they are written here as
        // plain JSON strings through StringAdapter.
        StringAdapter.toJson(writer, customScalarAdapters, categoryId)
        writer.name("description")

        StringAdapter.toJson(writer, customScalarAdapters, description)
        writer.name("locationId")

        StringAdapter.toJson(writer, customScalarAdapters, locationId)
        if (locationDescription is Optional.Present) {
            writer.name("locationDescription")

            // The input object is written as a nested JSON object by its own adapter, wrapped the
            // same way as attachments so that Present(null) becomes an explicit null.
            TicketLocationDescriptionInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, locationDescription)
        }
        writer.name("requestType")

        // Enum variables bypass the adapters: the JSON value is exactly the enum's rawValue
        // string.
        writer.value(requestType.rawValue)

        // Same pattern as attachments, but subcategory cannot be set through the constructor, so
        // this check always sees Optional.Absent.
        if (subcategory is Optional.Present) {
            writer.name("subcategory")

            NullableStringAdapter.present().toJson(writer, customScalarAdapters, subcategory)
        }
        writer.name("priority")

        // Written last, matching the position of $priority at the end of the document's variable
        // list.
        writer.value(priority.rawValue)
    }

    /**
     * Reads the response's data object into AddTicketData, whose only field is addTicket.
     */
    override fun adapter(): Adapter<AddTicketData> = AddTicketDataAdapter.obj(false)

    /**
     * Root of the selection tree, typed as the schema's mutation type, with the addTicket field
     * selections taken from AddTicketMutationSelections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(AddTicketMutationSelections.addTicketFields).build()

    /**
     * Written by hand because a data class's generated equality covers only constructor
     * properties. This version also compares subcategory, so all eight variables take part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddTicketMutation) return false
        return attachments == other.attachments &&
            categoryId == other.categoryId &&
            description == other.description &&
            locationId == other.locationId &&
            locationDescription == other.locationDescription &&
            requestType == other.requestType &&
            subcategory == other.subcategory &&
            priority == other.priority
    }

    /**
     * Combines the same eight fields as equals, in the same order, with the usual 31 multiplier,
     * so equal instances always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = attachments.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + locationId.hashCode()
        result = 31 * result + locationDescription.hashCode()
        result = 31 * result + requestType.hashCode()
        result = 31 * result + subcategory.hashCode()
        result = 31 * result + priority.hashCode()
        return result
    }

    /**
     * Also hand-written so that subcategory, which the generated toString would leave out, appears
     * in the output.
     */
    override fun toString(): String =
        "AddTicketMutation(attachments=$attachments, categoryId=$categoryId, description=$description, locationId=$locationId, locationDescription=$locationDescription, requestType=$requestType, subcategory=$subcategory, priority=$priority)"
}
