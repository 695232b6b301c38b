/*
 * Holds the shared GraphQL object type descriptor named Location, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class LocationType2 {
   public static final ObjectType type = new ObjectType("Location", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
