/*
 * Holds the shared GraphQL object type descriptor User, with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class UserType {
   public static final ObjectType type = new ObjectType("User", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
