/*
 * Reads one screening card into [EmployeeScreeningCard]. __typename is read first. Then each
 * inline-fragment part whose type and include variable both hold reads the card again from its
 * start, so the caller must pass a buffered element. The conditions use the operation's variables
 * from customScalarAdapters.adapterContext. toJson writes __typename and then hands each present
 * part to the same helper object that reads it.
 */
package app.graphql.adapter

import app.graphql.EmployeeScreeningCard
import app.graphql.OnInviteWrapper
import app.graphql.OnSelfCertify
import app.graphql.OnUserDocumentCard
import app.graphql.OnWorkplaceVisitRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.variable

/**
 * One element of OfficeQuery's employeeScreeningCards: __typename plus one optional part per
 * inline fragment (SelfCertify and Invite under includeRegistration, WorkplaceVisitRequest under
 * includeWorkplaceInvites, UserDocumentCard under includeUserDocuments). Each matching part
 * re-reads the object from its start.
 */
internal object SelfCertifyAdapter : Adapter<EmployeeScreeningCard> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeScreeningCard {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A card without __typename fails here with an IllegalStateException, since every part's
        // condition needs the type name.
        check(__typename != null) {
            "__typename was not found"
        }
        val context = customScalarAdapters.adapterContext

        var onSelfCertify: OnSelfCertify? = null
        // Holds only when __typename is SelfCertify and includeRegistration evaluates true; for
        // example, a SelfCertify card with includeRegistration false leaves onSelfCertify null.
        if (and(possibleTypes("SelfCertify"), variable("includeRegistration")).evaluate(context.variables(), __typename, context, null)) {
            // Each part rewinds before reading, because the previous reading left the reader past
            // the card's fields.
            reader.rewind()
            onSelfCertify = FragmentWithTypenameAdapter.readFragment(reader, customScalarAdapters)
        }

        var onInvite: OnInviteWrapper? = null
        // Shares includeRegistration with the SelfCertify part; only the type check tells the two
        // apart.
        if (and(possibleTypes("Invite"), variable("includeRegistration")).evaluate(context.variables(), __typename, context, null)) {
            reader.rewind()
            onInvite = TypedFragmentAdapter2.fromJson(reader, customScalarAdapters)
        }

        var onWorkplaceVisitRequest: OnWorkplaceVisitRequest? = null
        if (and(possibleTypes("WorkplaceVisitRequest"), variable("includeWorkplaceInvites")).evaluate(context.variables(), __typename, context, null)) {
            reader.rewind()
            onWorkplaceVisitRequest = TypedFragmentAdapter3.readTypedFragment(reader, customScalarAdapters)
        }

        var onUserDocumentCard: OnUserDocumentCard? = null
        // UserDocumentCard depends on includeUserDocuments alone, independent of the other two
        // variables.
        if (and(possibleTypes("UserDocumentCard"), variable("includeUserDocuments")).evaluate(context.variables(), __typename, context, null)) {
            reader.rewind()
            onUserDocumentCard = DocumentStatusAdapter.readDocumentStatus(reader, customScalarAdapters)
        }

        // Parts whose condition failed stay null, so a card of a type none of the four parts names
        // keeps only its __typename.
        return EmployeeScreeningCard(
            __typename = __typename,
            onSelfCertify = onSelfCertify,
            onInvite = onInvite,
            onWorkplaceVisitRequest = onWorkplaceVisitRequest,
            onUserDocumentCard = onUserDocumentCard
        )
    }

    /** Writes __typename, then the fields of each non-null part into the same object. */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeScreeningCard) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Parts are written in the order they are read, and a null part adds no fields.
        value.onSelfCertify?.let { FragmentWithTypenameAdapter.writeFragment(writer, customScalarAdapters, it) }
        value.onInvite?.let { TypedFragmentAdapter2.toJson(writer, customScalarAdapters, it) }
        value.onWorkplaceVisitRequest?.let { TypedFragmentAdapter3.writeTypedFragment(writer, customScalarAdapters, it) }
        value.onUserDocumentCard?.let { DocumentStatusAdapter.writeDocumentStatus(writer, customScalarAdapters, it) }
    }
}
