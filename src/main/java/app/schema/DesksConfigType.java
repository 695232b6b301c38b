/*
 * Holds the shared GraphQL object type descriptor DesksConfig, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class DesksConfigType {
   public static final ObjectType type = new ObjectType("DesksConfig", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
