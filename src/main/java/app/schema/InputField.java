/*
 * Holds the schema object type named "InputField", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class InputField {
	public static final ObjectType type =
			new ObjectType("InputField", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
