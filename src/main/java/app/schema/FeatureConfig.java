/*
 * Holds the schema object type named "FeatureConfig", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class FeatureConfig {
	public static final ObjectType type =
			new ObjectType("FeatureConfig", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
