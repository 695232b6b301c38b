/*
 * Holds the GraphQL object type EmergencyNotificationsProductFeature, declared as implementing the
 * Creatable and ProductFeature interfaces from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class EmergencyNotificationsProductFeatureType {
   public static final ObjectType type = new ObjectType("EmergencyNotificationsProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{BuiltinTypes.creatable, BuiltinTypes.productFeature}));
}
