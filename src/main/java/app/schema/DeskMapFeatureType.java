/*
 * Holds the GraphQL object type DeskMapFeature, implementing the MapFeature interface from
 * BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class DeskMapFeatureType {
   public static final ObjectType type = new ObjectType("DeskMapFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.mapFeature));
}
