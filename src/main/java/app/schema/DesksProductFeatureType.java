/*
 * Holds the GraphQL object type DesksProductFeature, implementing the ProductFeature interface
 * from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class DesksProductFeatureType {
   public static final ObjectType type = new ObjectType("DesksProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
