/*
 * Holds the shared GraphQL object type descriptor InviteUserDocumentData, declared with no
 * interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class InviteUserDocumentDataType {
   public static final ObjectType type = new ObjectType("InviteUserDocumentData", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
