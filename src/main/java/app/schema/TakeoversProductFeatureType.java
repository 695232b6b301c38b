/*
 * Holds the GraphQL object type TakeoversProductFeature, implementing the ProductFeature interface
 * from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class TakeoversProductFeatureType {
   public static final ObjectType type = new ObjectType("TakeoversProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
