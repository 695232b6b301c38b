/*
 * Holds the shared GraphQL object type descriptor InvocationLog, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class InvocationLogType {
   public static final ObjectType type = new ObjectType("InvocationLog", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
