/*
 * Holds the GraphQL object type MapsProductFeature, implementing the ProductFeature interface from
 * BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class MapsProductFeatureType {
   public static final ObjectType type = new ObjectType("MapsProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
