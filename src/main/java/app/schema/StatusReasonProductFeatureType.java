/*
 * Holds the GraphQL object type StatusReasonProductFeature, implementing the ProductFeature
 * interface from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class StatusReasonProductFeatureType {
   public static final ObjectType type = new ObjectType("StatusReasonProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
