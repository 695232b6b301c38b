/*
 * Holds the schema object type named "ImageURISource", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class ImageURISource {
	public static final ObjectType type =
			new ObjectType("ImageURISource", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
