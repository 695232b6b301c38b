/*
 * Holds the GraphQL object type VirtualFrontDeskCreatableProductFeature, implementing the single
 * ProductFeature interface read from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class VirtualFrontDeskCreatableProductFeatureType {
   public static final ObjectType type = new ObjectType("VirtualFrontDeskCreatableProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
