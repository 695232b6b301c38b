/*
 * Holds the GraphQL object type DeskReservationsProductFeature, implementing the ProductFeature
 * interface from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class DeskReservationsProductFeatureType {
   public static final ObjectType type = new ObjectType("DeskReservationsProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
