/*
 * Describes, as Apollo compiled selections, the fields fetched for a visitor entry. These include
 * its employee, delegated booker, sign-in record, visitor account, invite location, flow, form
 * answers, approval status and document list. entryFields at the bottom is the root list, and
 * every other property feeds into it, either directly or through another list. All of them are
 * built once, in declaration order, when the object initializes, so a new sub-selection must be
 * declared above the list that uses it. Fields built without selections() are leaves, and only the
 * object and list fields call it.
 */
package app.graphql.selections

import app.core4.TypeAdapters
import app.schema.ApprovalStatus
import app.schema.BuiltinTypes
import app.schema.Entry
import app.schema.EmployeeInvite
import app.schema.EmployeeType
import app.schema.Flow
import app.schema.FormField
import app.schema.InviteUserDocumentDataType
import app.schema.LocationType2
import app.schema.Visitor2
import app.format.CollectionFormatter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType

internal object EntryDetailsSelections {
    private val intScalar = BuiltinTypes.intScalar
    private val stringScalar = BuiltinTypes.stringScalar
    private val dateTime = BuiltinTypes.dateTime
    private val boolScalar = BuiltinTypes.booleanScalar
    private val floatScalar = BuiltinTypes.floatScalar
    private val idScalar = BuiltinTypes.idScalar

    /**
     * These fields are selected directly under the entry's employee field, with no __typename and
     * no fragment, so the five leaves are read whatever concrete type the employee object reports.
     * The id here uses intScalar, unlike the idScalar ids elsewhere in this object.
     */
    val employeeFields = run {
        val idField = CompiledField.Builder("id", TypeAdapters.fieldType(intScalar)).build()
        val emailField = CompiledField.Builder("email", stringScalar).build()
        val nameField = CompiledField.Builder("name", TypeAdapters.fieldType(stringScalar)).build()
        val phoneNumberField = CompiledField.Builder("phoneNumber", stringScalar).build()
        val profilePictureUrlField = CompiledField.Builder("profilePictureUrl", stringScalar).build()
        listOf(idField, emailField, nameField, phoneNumberField, profilePictureUrlField)
    }

    /**
     * Unlike employeeFields above, this list wraps EmployeeFields.employeeFields in a fragment on
     * Employee, so those fields apply only when __typename comes back as Employee. It is reached
     * only through delegatedBooker.
     */
    val employeeSelections = run {
        val typenameField = CompiledField.Builder("__typename", TypeAdapters.fieldType(stringScalar)).build()
        val employeeFragment = CompiledFragment.Builder("Employee", listOf("Employee")).selections(EmployeeFields.employeeFields).build()
        listOf(typenameField, employeeFragment)
    }

    /**
     * This is the sub-selection of employeeInvite: the invite's id plus the booker, whose shape
     * comes from employeeSelections, so employeeSelections has to be declared first.
     */
    val delegatedBookerSelections = run {
        val idField = CompiledField.Builder("id", TypeAdapters.fieldType(idScalar)).build()
        val delegatedBookerField = CompiledField.Builder("delegatedBooker", EmployeeType.type).selections(employeeSelections).build()
        listOf(idField, delegatedBookerField)
    }

    /**
     * This is the sub-selection of the nested entry field, giving its id and when and how the
     * sign-in happened.
     */
    val signedInSelections = run {
        val idField = CompiledField.Builder("id", TypeAdapters.fieldType(idScalar)).build()
        val signedInAtField = CompiledField.Builder("signedInAt", TypeAdapters.fieldType(dateTime)).build()
        val signedInViaField = CompiledField.Builder("signedInVia", TypeAdapters.fieldType(stringScalar)).build()
        listOf(idField, signedInAtField, signedInViaField)
    }

    /**
     * These are the leaves under visitor, which is the one single-object field of entryFields
     * whose type goes through TypeAdapters.fieldType. All four leaves here are passed bare.
     */
    val accountFields = run {
        val emailField = CompiledField.Builder("email", stringScalar).build()
        val fullNameField = CompiledField.Builder("fullName", stringScalar).build()
        val avatarUrlField = CompiledField.Builder("avatarUrl", stringScalar).build()
        val phoneNumberField = CompiledField.Builder("phoneNumber", stringScalar).build()
        listOf(emailField, fullNameField, avatarUrlField, phoneNumberField)
    }

    /**
     * This list is selected under the location field, which is aliased. The server still resolves
     * location, but these nine fields are returned and read under the inviteLocation key.
     */
    val locationFields = run {
        val addressField = CompiledField.Builder("address", stringScalar).build()
        val idField = CompiledField.Builder("id", TypeAdapters.fieldType(idScalar)).build()
        val companyNameField = CompiledField.Builder("companyName", stringScalar).build()
        val nameField = CompiledField.Builder("name", TypeAdapters.fieldType(stringScalar)).build()
        val latitudeField = CompiledField.Builder("latitude", floatScalar).build()
        val longitudeField = CompiledField.Builder("longitude", floatScalar).build()
        val logoUrlField = CompiledField.Builder("logoUrl", stringScalar).build()
        val nearVisitScreeningEnabledField = CompiledField.Builder("nearVisitScreeningEnabled", TypeAdapters.fieldType(boolScalar)).build()
        val timezoneField = CompiledField.Builder("timezone", TypeAdapters.fieldType(stringScalar)).build()
        listOf(
            addressField,
            idField,
            companyNameField,
            nameField,
            latitudeField,
            longitudeField,
            logoUrlField,
            nearVisitScreeningEnabledField,
            timezoneField,
        )
    }

    val flowFields = run {
        val idField = CompiledField.Builder("id", TypeAdapters.fieldType(idScalar)).build()
        val nameField = CompiledField.Builder("name", TypeAdapters.fieldType(stringScalar)).build()
        val employeeCentricField = CompiledField.Builder("employeeCentric", boolScalar).build()
        listOf(idField, nameField, employeeCentricField)
    }

    /**
     * Describes what is read from each FormField in userData. Here field goes through
     * TypeAdapters.fieldType, while value is passed bare.
     */
    val userDataFields = run {
        val fieldField = CompiledField.Builder("field", TypeAdapters.fieldType(stringScalar)).build()
        val valueField = CompiledField.Builder("value", stringScalar).build()
        listOf(fieldField, valueField)
    }

    /**
     * approvalStatus is an object rather than a leaf, so even its single status leaf needs this
     * one-item selection list.
     */
    val approvalStatusFields = run {
        val statusField = CompiledField.Builder("status", TypeAdapters.fieldType(stringScalar)).build()
        listOf(statusField)
    }

    /**
     * Describes each document in userDocumentList. Only title and userDocumentTemplateId go
     * through TypeAdapters.fieldType; the location approval status and userDocumentId are passed
     * bare.
     */
    val userDocumentFields = run {
        val documentApprovalStatusField = CompiledField.Builder("documentApprovalStatusForLocation", stringScalar).build()
        val titleField = CompiledField.Builder("title", TypeAdapters.fieldType(stringScalar)).build()
        val userDocumentIdField = CompiledField.Builder("userDocumentId", idScalar).build()
        val userDocumentTemplateIdField = CompiledField.Builder("userDocumentTemplateId", TypeAdapters.fieldType(idScalar)).build()
        listOf(documentApprovalStatusField, titleField, userDocumentIdField, userDocumentTemplateIdField)
    }

    /**
     * This is the root list for an entry. Each object-typed field below pairs its schema type with
     * one of the lists declared above, and the leaves take the shared scalars from BuiltinTypes.
     */
    val entryFields = run {
        val idField = CompiledField.Builder("id", TypeAdapters.fieldType(idScalar)).build()
        // employee uses the bare employeeFields list, so no __typename is requested for it,
        // whereas the delegated booker one level down is read through a fragment.
        val employeeField = CompiledField.Builder("employee", EmployeeType.type).selections(employeeFields).build()
        val employeeInviteField =
            CompiledField.Builder("employeeInvite", EmployeeInvite.type).selections(delegatedBookerSelections).build()
        val entryField = CompiledField.Builder("entry", Entry.type).selections(signedInSelections).build()
        val entryIdField = CompiledField.Builder("entryId", idScalar).build()
        val entrySignedOutAtField =
            CompiledField.Builder("entrySignedOutAt", dateTime).build()
        val expectedArrivalTimeField = CompiledField.Builder("expectedArrivalTime", TypeAdapters.fieldType(dateTime)).build()
        val hostNameField = CompiledField.Builder("hostName", stringScalar).build()
        val preregistrationLinkField =
            CompiledField.Builder("preregistrationLink", stringScalar).build()
        val guestUpdatedAtField = CompiledField.Builder("guestUpdatedAt", dateTime).build()
        val isPresignedField =
            CompiledField.Builder("isPresigned", TypeAdapters.fieldType(boolScalar)).build()
        val arrivedField =
            CompiledField.Builder("arrived", TypeAdapters.fieldType(boolScalar)).build()
        val touchlessPresenceField = CompiledField.Builder("touchlessSignInPresenceRequired", TypeAdapters.fieldType(boolScalar)).build()
        val touchlessAvailableField =
            CompiledField.Builder("touchlessSignInAvailableTime", dateTime).build()
        val visitorField = CompiledField.Builder("visitor", TypeAdapters.fieldType(Visitor2.type)).selections(accountFields).build()
        // alias() changes only the response key. With it, a result that has a location object is
        // stored in the returned data as inviteLocation, not as location.
        val locationField = CompiledField.Builder("location", LocationType2.type).alias("inviteLocation").selections(locationFields).build()
        val flowField = CompiledField.Builder("flow", Flow.type).selections(flowFields).build()
        val privateNotesField =
            CompiledField.Builder("privateNotes", stringScalar).build()
        // The type of userData is built by CollectionFormatter.asList over
        // TypeAdapters.fieldType(FormField.type), whereas userDocumentList below builds its list
        // with CompiledListType.
        val userDataField = CompiledField.Builder("userData", CollectionFormatter.asList(TypeAdapters.fieldType(FormField.type))).selections(userDataFields).build()
        val additionalGuestsField = CompiledField.Builder("additionalGuests", TypeAdapters.fieldType(intScalar)).build()
        val approvalStatusField =
            CompiledField.Builder("approvalStatus", ApprovalStatus.type).selections(approvalStatusFields).build()
        // TypeAdapters.fieldType is applied twice here, once to the InviteUserDocumentDataType
        // element and once to the CompiledListType around it. userDocumentFields then describes
        // each element.
        val userDocumentListField = CompiledField.Builder("userDocumentList", TypeAdapters.fieldType(CompiledListType(TypeAdapters.fieldType(InviteUserDocumentDataType.type)))).selections(userDocumentFields).build()
        listOf(
            idField,
            employeeField,
            employeeInviteField,
            entryField,
            entryIdField,
            entrySignedOutAtField,
            expectedArrivalTimeField,
            hostNameField,
            preregistrationLinkField,
            guestUpdatedAtField,
            isPresignedField,
            arrivedField,
            touchlessPresenceField,
            touchlessAvailableField,
            visitorField,
            locationField,
            flowField,
            privateNotesField,
            userDataField,
            additionalGuestsField,
            approvalStatusField,
            userDocumentListField,
        )
    }
}
