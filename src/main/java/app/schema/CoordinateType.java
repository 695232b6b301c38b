/*
 * Holds the shared GraphQL object type descriptor Coordinate, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class CoordinateType {
   public static final ObjectType type = new ObjectType("Coordinate", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
