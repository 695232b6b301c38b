/*
 * Holds the shared GraphQL object type descriptor MapFloor, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class MapFloorType {
   public static final ObjectType type = new ObjectType("MapFloor", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
