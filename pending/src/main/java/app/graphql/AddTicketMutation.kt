package app.graphql

import D.A_2
import D.P_2
import D.S_2
import D.W_2
import D.X_2
import D.c_2
import D.r_2
import H.e_2
import T5.y3_2
import app.graphql.adapter.AddTicketDataAdapter
import app.graphql.selections.AddTicketMutationSelections
import app.schema.MutationType
import app.schema.Priority
import app.schema.TicketLocationDescription
import app.schema.TicketRequestTypeEnum
import app.schema.adapter.TicketLocationDescriptionInputAdapter
import di.C_2

/**
 * attachments and locationDescription default to W_2.a and are written in d() only when they are
 * an X_2; every other variable is always written.
 */
data class AddTicketMutation(
    val attachments: y3_2<List<String>?> = W_2.a,
    val categoryId: String,
    val description: String,
    val locationId: String,
    val locationDescription: y3_2<TicketLocationDescription?> = W_2.a,
    val requestType: TicketRequestTypeEnum,
    val priority: Priority,
) : P_2 {
    // Not taken by the constructor, so it is always absent.
    val subcategory: y3_2<String?> = W_2.a

    override fun id(): String = "878cdd92cc834f2a74931dcac45b1926e7bc92ad86875122b27c6d82b4cfad5b"

    override fun name(): String = "AddTicketMutation"

    override fun b(): String =
        "mutation AddTicketMutation(\$attachments: [String!], \$categoryId: ID!, \$description: String!, \$locationId: ID!, \$locationDescription: TicketLocationDescriptionInput, \$requestType: TicketRequestTypeEnum!, \$subcategory: String, \$priority: TicketPriorityEnum!) { addTicket(attachments: \$attachments, categoryId: \$categoryId, description: \$description, locationDescription: \$locationDescription, locationId: \$locationId, requestType: \$requestType, subcategory: \$subcategory, priority: \$priority) { id } }"

    override fun d(
        writer: e_2,
        customScalarAdapters: A_2,
    ) {
        // Leaving the key out leaves $attachments unset, which the query allows because it
        // declares [String!] without a trailing !.
        if (attachments is X_2) {
            writer.y("attachments")

            c_2.d(c_2.b(c_2.a(c_2.a))).d(writer, customScalarAdapters, attachments)
        }
        writer.y("categoryId")

        c_2.a.b(writer, customScalarAdapters, categoryId)
        writer.y("description")

        c_2.a.b(writer, customScalarAdapters, description)
        writer.y("locationId")

        c_2.a.b(writer, customScalarAdapters, locationId)
        if (locationDescription is X_2) {
            writer.y("locationDescription")

            c_2.d(c_2.b(c_2.c(TicketLocationDescriptionInputAdapter, false))).d(writer, customScalarAdapters, locationDescription)
        }
        // Enum variables are written as their rawValue string rather than through an adapter.
        writer.y("requestType")

        writer.F(requestType.rawValue)

        // Same pattern as attachments, but subcategory cannot be set through the constructor, so
        // this check always sees W_2.a.
        if (subcategory is X_2) {
            writer.y("subcategory")

            c_2.d(c_2.i).d(writer, customScalarAdapters, subcategory)
        }
        writer.y("priority")

        writer.F(priority.rawValue)
    }

    override fun a(): S_2 = c_2.c(AddTicketDataAdapter, false)

    override fun c(): r_2 = r_2("data", MutationType.type, null, C_2.s, C_2.s, AddTicketMutationSelections.operations)

    /**
     * Written by hand so that subcategory is included, because a data class's generated equals
     * covers only constructor properties and subcategory is not one.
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
     * Hashes the same eight fields as equals, including subcategory, so equal objects always get
     * equal hash codes.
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

    override fun toString(): String =
        "AddTicketMutation(attachments=$attachments, categoryId=$categoryId, description=$description, locationId=$locationId, locationDescription=$locationDescription, requestType=$requestType, subcategory=$subcategory, priority=$priority)"
}
