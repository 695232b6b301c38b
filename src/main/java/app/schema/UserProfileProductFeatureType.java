/*
 * Holds the GraphQL object type UserProfileProductFeature, implementing the ProductFeature
 * interface from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class UserProfileProductFeatureType {
   public static final ObjectType type = new ObjectType("UserProfileProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
