package app.graphql2

import app.collections.EmptyList
import app.collections.ListUtils
import app.core4.TypeAdapters
import app.fetch.Argument
import app.fetch.ArgumentVariable
import app.fetch.ListType
import app.fetch.RootField
import app.schema.BuiltinTypes
import app.schema.InputField
import app.schema.InputFieldType
import app.schema.UserDocumentAttachmentType
import app.schema.UserDocumentLinkType
import app.schema.UserDocumentTemplateAttachmentType
import app.schema.UserDocumentTemplateType
import app.schema.UserDocumentType
import app.types.CollectionFormatter
import app.util2.singletonList2

// Selection sets for the userDocumentTemplates query.
object UserDocumentTemplateSelections {
 /**
  * The leaf selections come first because later properties reference them, and object properties
  * initialise in order.
  */
 val attachmentSelections = ListUtils.listOf(
  RootField("id",TypeAdapters.notNull(BuiltinTypes.idScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("fileUrl",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE)
 )
 /**
  * approvalStatus is the only field of a link and is nullable, so a link may have no status.
  */
 val linkSelections = singletonList2(
  RootField("approvalStatus",BuiltinTypes.stringScalar,null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE
 ))
 /**
  * Both nested lists may be null, while their items are non-null.
  */
 val userDocumentSelections = ListUtils.listOf(
  RootField("id",TypeAdapters.notNull(BuiltinTypes.idScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("userDocumentAttachments",CollectionFormatter.list(TypeAdapters.notNull(UserDocumentAttachmentType.type)),null,EmptyList.INSTANCE,EmptyList.INSTANCE,attachmentSelections),
  RootField("userDocumentLinks",CollectionFormatter.list(TypeAdapters.notNull(UserDocumentLinkType.type)),null,EmptyList.INSTANCE,EmptyList.INSTANCE,linkSelections)
 )
 /**
  * Every field of a template attachment is non-null, including the Int position and the Boolean
  * required.
  */
 val templateAttachmentSelections = ListUtils.listOf(
  RootField("description",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("id",TypeAdapters.notNull(BuiltinTypes.idScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("position",TypeAdapters.notNull(BuiltinTypes.intScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("required",TypeAdapters.notNull(BuiltinTypes.booleanScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("title",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE)
 )
 /**
  * defaultValue is the only nullable field of an input field. type uses InputFieldType rather than
  * a built-in scalar.
  */
 val inputFieldSelections = ListUtils.listOf(
  RootField("defaultValue",BuiltinTypes.stringScalar,null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("identifier",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("title",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("required",TypeAdapters.notNull(BuiltinTypes.booleanScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("type",TypeAdapters.notNull(InputFieldType.type),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE)
 )
 /**
  * illustrationImageUrl is the only nullable scalar and uses the url scalar rather than string.
  * The three lists reuse the selections declared above, so this must stay below them.
  */
 val templateSelections = ListUtils.listOf(
  RootField("active",TypeAdapters.notNull(BuiltinTypes.booleanScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("description",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("id",TypeAdapters.notNull(BuiltinTypes.idScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("title",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("illustrationImageUrl",BuiltinTypes.urlScalar,null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  RootField("userDocuments",CollectionFormatter.list(TypeAdapters.notNull(UserDocumentType.type)),null,EmptyList.INSTANCE,EmptyList.INSTANCE,userDocumentSelections),
  RootField("userDocumentTemplateAttachments",CollectionFormatter.list(TypeAdapters.notNull(UserDocumentTemplateAttachmentType.type)),null,EmptyList.INSTANCE,EmptyList.INSTANCE,templateAttachmentSelections),
  RootField("inputFields",CollectionFormatter.list(TypeAdapters.notNull(InputField.type)),null,EmptyList.INSTANCE,EmptyList.INSTANCE,inputFieldSelections)
 )
 /**
  * This uses ListType instead of CollectionFormatter.list and has no notNull wrapper, so the
  * top-level list may be null. Both arguments take variables of the same name.
  */
 val userDocumentTemplatesField = singletonList2(
  RootField("userDocumentTemplates",ListType(TypeAdapters.notNull(UserDocumentTemplateType.type)),null,EmptyList.INSTANCE,ListUtils.listOf(
    Argument("locationId",ArgumentVariable("locationId")),
    Argument("userDocumentTemplateId",ArgumentVariable("userDocumentTemplateId"))
  ),templateSelections
 ))
}
