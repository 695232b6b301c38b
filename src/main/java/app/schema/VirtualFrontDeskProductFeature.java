package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Built from BuiltinTypes.productFeature rather than EmptyList.INSTANCE, like the other product features.
 */
public abstract class VirtualFrontDeskProductFeature {
	public static final ObjectType type =
			new ObjectType("VirtualFrontDeskProductFeature", CollectionsKt.emptyList(),
					CollectionsKt.listOf(BuiltinTypes.productFeature)
			);
}
