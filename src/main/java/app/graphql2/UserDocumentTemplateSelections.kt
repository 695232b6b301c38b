/*
 * Describes the full response tree of the userDocumentTemplates query as plain field selections,
 * with no fragments or __typename. The root userDocumentTemplatesField selects templateSelections,
 * which nests three lists: userDocuments (each with its attachments and links), the template's own
 * attachments, and its input field definitions. Leaf lists are declared first and each parent
 * refers to them, so moving a parent above its children would build it from an uninitialised, null
 * list.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.schema.BuiltinTypes
import app.schema.InputField
import app.schema.InputFieldType
import app.schema.UserDocumentAttachmentType
import app.schema.UserDocumentLinkType
import app.schema.UserDocumentTemplateAttachmentType
import app.schema.UserDocumentTemplateType
import app.schema.UserDocumentType
import app.format.CollectionFormatter
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledSelection

// CompiledSelection sets for the userDocumentTemplates query.
object UserDocumentTemplateSelections {
 /**
  * These fields are selected for each entry in userDocumentAttachments, one level below
  * userDocumentSelections.
  */
 val attachmentSelections = listOf(
  CompiledField.Builder("id", TypeAdapters.notNull(BuiltinTypes.idScalar)).build(),
  CompiledField.Builder("fileUrl", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build()
 )
 /**
  * approvalStatus is the only field picked for each link, and unlike its neighbours it has no
  * TypeAdapters.notNull wrapper, so a link may come back with no status.
  */
 val linkSelections = singletonList2(
  CompiledField.Builder("approvalStatus", BuiltinTypes.stringScalar).build())
 val userDocumentSelections = listOf(
  CompiledField.Builder("id", TypeAdapters.notNull(BuiltinTypes.idScalar)).build(),
  CompiledField.Builder("userDocumentAttachments", CollectionFormatter.list(TypeAdapters.notNull(UserDocumentAttachmentType.type))).selections(attachmentSelections).build(),
  CompiledField.Builder("userDocumentLinks", CollectionFormatter.list(TypeAdapters.notNull(UserDocumentLinkType.type))).selections(linkSelections).build()
 )
 val templateAttachmentSelections = listOf(
  CompiledField.Builder("description", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build(),
  CompiledField.Builder("id", TypeAdapters.notNull(BuiltinTypes.idScalar)).build(),
  CompiledField.Builder("position", TypeAdapters.notNull(BuiltinTypes.intScalar)).build(),
  CompiledField.Builder("required", TypeAdapters.notNull(BuiltinTypes.booleanScalar)).build(),
  CompiledField.Builder("title", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build()
 )
 /**
  * These fields describe each input field a template asks for. defaultValue is the one field here
  * without TypeAdapters.notNull, so it may be absent, while type is read through the
  * InputFieldType schema type rather than a builtin scalar.
  */
 val inputFieldSelections = listOf(
  CompiledField.Builder("defaultValue", BuiltinTypes.stringScalar).build(),
  CompiledField.Builder("identifier", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build(),
  CompiledField.Builder("title", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build(),
  CompiledField.Builder("required", TypeAdapters.notNull(BuiltinTypes.booleanScalar)).build(),
  CompiledField.Builder("type", TypeAdapters.notNull(InputFieldType.type)).build()
 )
 /**
  * illustrationImageUrl uses the urlScalar builtin and is the only nullable scalar on a template;
  * each of the three list fields names its own child selection list declared above.
  */
 val templateSelections = listOf(
  CompiledField.Builder("active", TypeAdapters.notNull(BuiltinTypes.booleanScalar)).build(),
  CompiledField.Builder("description", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build(),
  CompiledField.Builder("id", TypeAdapters.notNull(BuiltinTypes.idScalar)).build(),
  CompiledField.Builder("title", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build(),
  CompiledField.Builder("illustrationImageUrl", BuiltinTypes.urlScalar).build(),
  CompiledField.Builder("userDocuments", CollectionFormatter.list(TypeAdapters.notNull(UserDocumentType.type))).selections(userDocumentSelections).build(),
  CompiledField.Builder("userDocumentTemplateAttachments", CollectionFormatter.list(TypeAdapters.notNull(UserDocumentTemplateAttachmentType.type))).selections(templateAttachmentSelections).build(),
  CompiledField.Builder("inputFields", CollectionFormatter.list(TypeAdapters.notNull(InputField.type))).selections(inputFieldSelections).build()
 )
 /**
  * This uses CompiledListType instead of CollectionFormatter.list and has no notNull wrapper, so the
  * top-level list may be null. Both arguments take variables of the same name.
  */
 val userDocumentTemplatesField = singletonList2(
  CompiledField.Builder("userDocumentTemplates", CompiledListType(TypeAdapters.notNull(UserDocumentTemplateType.type))).arguments(listOf(
    CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build(),
    CompiledArgument.Builder("userDocumentTemplateId", CompiledVariable("userDocumentTemplateId")).build()
  )).selections(templateSelections).build())
}
