/*
 * Holds the shared GraphQL object type descriptor UserDocument, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class UserDocumentType {
   public static final ObjectType type = new ObjectType("UserDocument", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
