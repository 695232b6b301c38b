/*
 * Holds the shared GraphQL object type descriptor DeliveryLinks, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class DeliveryLinksType {
   public static final ObjectType type = new ObjectType("DeliveryLinks", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
