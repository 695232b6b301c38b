/*
 * Holds the shared GraphQL object type descriptor Desk, with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class DeskType {
   public static final ObjectType type = new ObjectType("Desk", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
