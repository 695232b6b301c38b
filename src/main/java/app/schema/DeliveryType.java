/*
 * Holds the shared GraphQL object type descriptor Delivery, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class DeliveryType {
   public static final ObjectType type = new ObjectType("Delivery", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
