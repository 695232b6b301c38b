/*
 * Holds the GraphQL object type NotificationChannelProductFeature, implementing the single
 * ProductFeature interface read from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class NotificationChannelProductFeatureType {
   public static final ObjectType type = new ObjectType("NotificationChannelProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
