/*
 * Holds the shared GraphQL object type descriptor UserDocumentTemplate, declared with no
 * interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class UserDocumentTemplateType {
   public static final ObjectType type = new ObjectType("UserDocumentTemplate", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
