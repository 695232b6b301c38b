/*
 * Holds the GraphQL object type CreatableEditableProductFeature, declared as implementing three
 * BuiltinTypes interfaces: Creatable, Editable and ProductFeature.
 */
package app.schema;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class CreatableEditableProductFeatureType {
   public static final ObjectType type = new ObjectType("CreatableEditableProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{BuiltinTypes.creatable, BuiltinTypes.editable, BuiltinTypes.productFeature}));
}
