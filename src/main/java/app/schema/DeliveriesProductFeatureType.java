/*
 * Holds the GraphQL object type DeliveriesProductFeature, implementing the single ProductFeature
 * interface from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class DeliveriesProductFeatureType {
   public static final ObjectType type = new ObjectType("DeliveriesProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
