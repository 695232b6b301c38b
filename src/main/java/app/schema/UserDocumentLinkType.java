/*
 * Holds the shared GraphQL object type descriptor UserDocumentLink, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class UserDocumentLinkType {
   public static final ObjectType type = new ObjectType("UserDocumentLink", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
