/*
 * Holds the schema object type named "Visitor", without this class's 2 suffix.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Visitor2 {
	public static final ObjectType type =
			new ObjectType("Visitor", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
