/*
 * Holds the shared GraphQL object type descriptor UserRole, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class UserRoleType {
   public static final ObjectType type = new ObjectType("UserRole", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
