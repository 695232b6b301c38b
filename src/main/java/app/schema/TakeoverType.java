/*
 * Holds the shared GraphQL object type descriptor Takeover, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class TakeoverType {
   public static final ObjectType type = new ObjectType("Takeover", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
