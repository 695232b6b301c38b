package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

/**
 * Schema type of the PrimaryLocationProductFeature object (a ProductFeature), as the feature config selections name it.
 */
public abstract class PrimaryLocationProductFeatureType {
   public static final ObjectType type = new ObjectType("PrimaryLocationProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
