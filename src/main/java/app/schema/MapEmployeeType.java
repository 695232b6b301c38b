/*
 * Holds the shared GraphQL object type descriptor MapEmployee, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class MapEmployeeType {
   public static final ObjectType type = new ObjectType("MapEmployee", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
