/*
 * Holds the shared GraphQL object type descriptor Neighborhood, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class NeighborhoodType {
   public static final ObjectType type = new ObjectType("Neighborhood", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
