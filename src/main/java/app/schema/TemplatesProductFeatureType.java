package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

/**
 * Schema type of the TemplatesProductFeature object (a ProductFeature), as the feature config selections name it.
 */
public abstract class TemplatesProductFeatureType {
   public static final ObjectType type = new ObjectType("TemplatesProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
