/*
 * Builds the compiled selection set for populateAnnouncementTemplate, binding each argument to the
 * like-named operation variable. The template's scalar attributes and default audiences and
 * channels are selected flat. Employee groups expand through __typename plus ListingFields.fields,
 * and employees through a fixed id, name and picture list. Every default is a nullable list of
 * non-null items, because CompiledListType(x) and x.list() build the same wrapper.
 */
package app.graphql2

import app.graphql.selections.ListingFields
import app.schema.AnnouncementTemplateType
import app.schema.BuiltinTypes
import app.schema.ChannelNameEnum
import app.schema.ChannelType
import app.schema.EmployeeGroup
import app.schema.EmployeeType
import app.schema.SeatType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Each default employee group selects __typename and, through the EmployeeGroup fragment, the
 * ListingFields.fields list.
 */
val employeeGroupSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("EmployeeGroup", listOf("EmployeeGroup")).selections(ListingFields.fields).build()
)
/**
 * The employee id is a non-null Int here, while the other ids in these files use the ID scalar.
 * profilePictureUrl may be null.
 */
val employeeSelections = listOf(
    CompiledField.Builder("id", BuiltinTypes.intScalar.notNull()).build(),
    CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledField.Builder("profilePictureUrl", BuiltinTypes.stringScalar).build()
)
/**
 * Selected under populateAnnouncementTemplate, which takes announcementTemplateId and locationId.
 * Only defaultEmployeeGroups and defaultEmployees carry nested selections; the audience and
 * channel entries are leaves. defaultChannels is wrapped with b_2.e, unlike the other defaults.
 */
val employeeGroupPayloadFields = listOf(
    CompiledField.Builder("defaultEmployeeAudiences", CompiledListType(ChannelType.employeeAudienceType.notNull())).build(),
    CompiledField.Builder("defaultVisitorAudiences", CompiledListType(SeatType.visitorAudienceType.notNull())).build(),
    CompiledField.Builder("defaultEmployeeGroups", CompiledListType(EmployeeGroup.type.notNull())).selections(employeeGroupSelections).build(),
    CompiledField.Builder("defaultEmployees", CompiledListType(EmployeeType.type.notNull())).selections(employeeSelections).build(),
    CompiledField.Builder("defaultChannels", ChannelNameEnum.channelName.notNull().list()).build(),
    CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
    CompiledField.Builder("message", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledField.Builder("title", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledField.Builder("markAsSafe", BuiltinTypes.booleanScalar.notNull()).build(),
    CompiledField.Builder("takeoverActive", BuiltinTypes.booleanScalar.notNull()).build()
)


/**
 * Root selections for the populateAnnouncementTemplate field.
 */
val populateAnnouncementTemplateField = listOf(
    CompiledField.Builder("populateAnnouncementTemplate", AnnouncementTemplateType.type.notNull()).arguments(listOf(
            CompiledArgument.Builder("announcementTemplateId", CompiledVariable("announcementTemplateId")).build(),
            CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build()

        )).selections(employeeGroupPayloadFields).build()
)
