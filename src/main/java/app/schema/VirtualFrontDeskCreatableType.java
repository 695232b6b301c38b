/*
 * Holds the GraphQL object type VirtualFrontDeskCreatable, implementing the ProductFeature
 * interface from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class VirtualFrontDeskCreatableType {
   public static final ObjectType type = new ObjectType("VirtualFrontDeskCreatable", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
