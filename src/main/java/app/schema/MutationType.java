/*
 * Holds the shared GraphQL object type descriptor Mutation, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class MutationType {
   public static final ObjectType type = new ObjectType("Mutation", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
