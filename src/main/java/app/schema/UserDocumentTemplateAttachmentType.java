/*
 * Holds the shared GraphQL object type descriptor UserDocumentTemplateAttachment, created once and
 * declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class UserDocumentTemplateAttachmentType {
   public static final ObjectType type = new ObjectType("UserDocumentTemplateAttachment", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
