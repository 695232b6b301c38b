/*
 * Holds the GraphQL object type EditUserProfileProductFeature, implementing the ProductFeature
 * interface from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class EditUserProfileProductFeatureType {
   public static final ObjectType type = new ObjectType("EditUserProfileProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
