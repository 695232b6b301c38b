/*
 * Holds the shared GraphQL object type descriptor DeliveryArea, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class DeliveryAreaType {
   public static final ObjectType type = new ObjectType("DeliveryArea", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
