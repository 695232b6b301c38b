/*
 * Holds the shared GraphQL object type descriptor NewUser, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class NewUserType {
   public static final ObjectType type = new ObjectType("NewUser", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
