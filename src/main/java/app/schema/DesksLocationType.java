/*
 * Holds the shared GraphQL object type descriptor DesksLocation, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class DesksLocationType {
   public static final ObjectType type = new ObjectType("DesksLocation", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
