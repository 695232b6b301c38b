/*
 * Holds the shared GraphQL object type descriptor InvocationAttachment, declared with no
 * interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class InvocationAttachmentType {
   public static final ObjectType type = new ObjectType("InvocationAttachment", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
