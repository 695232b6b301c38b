/*
 * Holds the schema object type named "CheckIn", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class CheckIn {
	public static final ObjectType type =
			new ObjectType("CheckIn", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
