package app.graphql.selections

import D.CompiledField
import D.CompiledFragment
import D.CompiledListType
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
import ha.CollectionFormatter

/**
 * Each list is built once, the first time the object is used. Properties initialise in declaration
 * order, so a list may only refer to lists declared above it. Moving entryFields above its parts
 * would put nulls into its selections.
 */
internal object EntryDetailsSelections {
    private val intScalar = BuiltinTypes.intScalar
    private val stringScalar = BuiltinTypes.stringScalar
    private val dateTime = BuiltinTypes.dateTime
    private val boolScalar = BuiltinTypes.booleanScalar
    private val floatScalar = BuiltinTypes.floatScalar
    private val idScalar = BuiltinTypes.idScalar

    /**
     * A plain field list with no __typename. entryFields selects it directly for the employee
     * field.
     */
    val employeeFields = run {
        val idField = CompiledField("id", TypeAdapters.fieldType(intScalar), null, emptyList(), emptyList(), emptyList())
        val emailField = CompiledField("email", stringScalar, null, emptyList(), emptyList(), emptyList())
        val nameField = CompiledField("name", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val phoneNumberField = CompiledField("phoneNumber", stringScalar, null, emptyList(), emptyList(), emptyList())
        val profilePictureUrlField = CompiledField("profilePictureUrl", stringScalar, null, emptyList(), emptyList(), emptyList())
        listOf(idField, emailField, nameField, phoneNumberField, profilePictureUrlField)
    }

    /**
     * __typename is selected beside the fragment so the response names its concrete type. That
     * type is matched against the fragment's possible types ("Employee") to decide whether the
     * fragment's fields apply.
     */
    val employeeSelections = run {
        val typenameField = CompiledField("__typename", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        // The fragment takes its fields from EmployeeFields.employeeFields, not from
        // employeeFields above. Edits to that local list do not reach delegatedBooker.
        val employeeFragment = CompiledFragment("Employee", listOf("Employee"), emptyList(), EmployeeFields.employeeFields)
        listOf(typenameField, employeeFragment)
    }

    /**
     * employeeInvite selects this list, so the invite reaches an employee only through
     * delegatedBooker, using the typed selection with __typename.
     */
    val delegatedBookerSelections = run {
        val idField = CompiledField("id", TypeAdapters.fieldType(idScalar), null, emptyList(), emptyList(), emptyList())
        val delegatedBookerField = CompiledField("delegatedBooker", EmployeeType.type, null, emptyList(), emptyList(), employeeSelections)
        listOf(idField, delegatedBookerField)
    }

    val signedInSelections = run {
        val idField = CompiledField("id", TypeAdapters.fieldType(idScalar), null, emptyList(), emptyList(), emptyList())
        val signedInAtField = CompiledField("signedInAt", TypeAdapters.fieldType(dateTime), null, emptyList(), emptyList(), emptyList())
        val signedInViaField = CompiledField("signedInVia", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        listOf(idField, signedInAtField, signedInViaField)
    }

    val accountFields = run {
        val emailField = CompiledField("email", stringScalar, null, emptyList(), emptyList(), emptyList())
        val fullNameField = CompiledField("fullName", stringScalar, null, emptyList(), emptyList(), emptyList())
        val avatarUrlField = CompiledField("avatarUrl", stringScalar, null, emptyList(), emptyList(), emptyList())
        val phoneNumberField = CompiledField("phoneNumber", stringScalar, null, emptyList(), emptyList(), emptyList())
        listOf(emailField, fullNameField, avatarUrlField, phoneNumberField)
    }

    val locationFields = run {
        val addressField = CompiledField("address", stringScalar, null, emptyList(), emptyList(), emptyList())
        val idField = CompiledField("id", TypeAdapters.fieldType(idScalar), null, emptyList(), emptyList(), emptyList())
        val companyNameField = CompiledField("companyName", stringScalar, null, emptyList(), emptyList(), emptyList())
        val nameField = CompiledField("name", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val latitudeField = CompiledField("latitude", floatScalar, null, emptyList(), emptyList(), emptyList())
        val longitudeField = CompiledField("longitude", floatScalar, null, emptyList(), emptyList(), emptyList())
        val logoUrlField = CompiledField("logoUrl", stringScalar, null, emptyList(), emptyList(), emptyList())
        val nearVisitScreeningEnabledField = CompiledField(
            "nearVisitScreeningEnabled",
            TypeAdapters.fieldType(boolScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        )
        val timezoneField = CompiledField("timezone", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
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
        val idField = CompiledField("id", TypeAdapters.fieldType(idScalar), null, emptyList(), emptyList(), emptyList())
        val nameField = CompiledField("name", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val employeeCentricField = CompiledField("employeeCentric", boolScalar, null, emptyList(), emptyList(), emptyList())
        listOf(idField, nameField, employeeCentricField)
    }

    val userDataFields = run {
        val fieldField = CompiledField("field", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val valueField = CompiledField("value", stringScalar, null, emptyList(), emptyList(), emptyList())
        listOf(fieldField, valueField)
    }

    /**
     * status is selected as a string scalar, not as an enum type.
     */
    val approvalStatusFields = run {
        val statusField = CompiledField("status", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        listOf(statusField)
    }

    val userDocumentFields = run {
        val documentApprovalStatusField = CompiledField(
            "documentApprovalStatusForLocation",
            stringScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        )
        val titleField = CompiledField("title", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val userDocumentIdField = CompiledField("userDocumentId", idScalar, null, emptyList(), emptyList(), emptyList())
        val userDocumentTemplateIdField = CompiledField(
            "userDocumentTemplateId",
            TypeAdapters.fieldType(idScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        )
        listOf(documentApprovalStatusField, titleField, userDocumentIdField, userDocumentTemplateIdField)
    }

    /**
     * Some fields pass their type through TypeAdapters.fieldType and others use the bare type,
     * chosen per field. When adding or copying a field, copy its wrapping as well as its name.
     */
    val entryFields = run {
        val idField = CompiledField("id", TypeAdapters.fieldType(idScalar), null, emptyList(), emptyList(), emptyList())
        // employee and employeeInvite both hold employee data but select it differently. employee
        // takes the plain employeeFields list, while employeeInvite goes through delegatedBooker
        // with __typename and a fragment.
        val employeeField = CompiledField("employee", EmployeeType.type, null, emptyList(), emptyList(), employeeFields)
        val employeeInviteField =
            CompiledField("employeeInvite", EmployeeInvite.type, null, emptyList(), emptyList(), delegatedBookerSelections)
        val entryField = CompiledField("entry", Entry.type, null, emptyList(), emptyList(), signedInSelections)
        val entryIdField = CompiledField("entryId", idScalar, null, emptyList(), emptyList(), emptyList())
        val entrySignedOutAtField =
            CompiledField("entrySignedOutAt", dateTime, null, emptyList(), emptyList(), emptyList())
        val expectedArrivalTimeField = CompiledField(
            "expectedArrivalTime",
            TypeAdapters.fieldType(dateTime),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        )
        val hostNameField = CompiledField("hostName", stringScalar, null, emptyList(), emptyList(), emptyList())
        val preregistrationLinkField =
            CompiledField("preregistrationLink", stringScalar, null, emptyList(), emptyList(), emptyList())
        val guestUpdatedAtField = CompiledField("guestUpdatedAt", dateTime, null, emptyList(), emptyList(), emptyList())
        val isPresignedField =
            CompiledField("isPresigned", TypeAdapters.fieldType(boolScalar), null, emptyList(), emptyList(), emptyList())
        val arrivedField =
            CompiledField("arrived", TypeAdapters.fieldType(boolScalar), null, emptyList(), emptyList(), emptyList())
        val touchlessPresenceField = CompiledField(
            "touchlessSignInPresenceRequired",
            TypeAdapters.fieldType(boolScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        )
        val touchlessAvailableField =
            CompiledField("touchlessSignInAvailableTime", dateTime, null, emptyList(), emptyList(), emptyList())
        val visitorField = CompiledField(
            "visitor",
            TypeAdapters.fieldType(Visitor2.type),
            null,
            emptyList(),
            emptyList(),
            accountFields,
        )
        // location is the only field here with a non-null third argument, "inviteLocation".
        // Anything that reads this field from the response has to use that same value.
        val locationField = CompiledField(
            "location",
            LocationType2.type,
            "inviteLocation",
            emptyList(),
            emptyList(),
            locationFields,
        )
        val flowField = CompiledField("flow", Flow.type, null, emptyList(), emptyList(), flowFields)
        val privateNotesField =
            CompiledField("privateNotes", stringScalar, null, emptyList(), emptyList(), emptyList())
        // userData is a list built with CollectionFormatter.asList and has no outer
        // TypeAdapters.fieldType. userDocumentList instead wraps a CompiledListType in fieldType
        // at both levels, so the two list shapes are not interchangeable.
        val userDataField = CompiledField(
            "userData",
            CollectionFormatter.asList(TypeAdapters.fieldType(FormField.type)),
            null,
            emptyList(),
            emptyList(),
            userDataFields,
        )
        val additionalGuestsField = CompiledField(
            "additionalGuests",
            TypeAdapters.fieldType(intScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        )
        val approvalStatusField =
            CompiledField("approvalStatus", ApprovalStatus.type, null, emptyList(), emptyList(), approvalStatusFields)
        val userDocumentListField = CompiledField(
            "userDocumentList",
            TypeAdapters.fieldType(CompiledListType(TypeAdapters.fieldType(InviteUserDocumentDataType.type))),
            null,
            emptyList(),
            emptyList(),
            userDocumentFields,
        )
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
