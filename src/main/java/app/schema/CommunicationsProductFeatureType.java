/*
 * Holds the GraphQL object type CommunicationsProductFeature, declared as implementing the
 * Creatable and ProductFeature interfaces read from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class CommunicationsProductFeatureType {
   public static final ObjectType type = new ObjectType("CommunicationsProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{BuiltinTypes.creatable, BuiltinTypes.productFeature}));
}
