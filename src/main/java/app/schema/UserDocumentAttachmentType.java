/*
 * Holds the shared GraphQL object type descriptor UserDocumentAttachment, declared with no
 * interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class UserDocumentAttachmentType {
   public static final ObjectType type = new ObjectType("UserDocumentAttachment", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
