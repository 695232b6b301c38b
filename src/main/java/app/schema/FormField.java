/*
 * Holds the schema object type named "FormField", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class FormField {
	public static final ObjectType type =
			new ObjectType("FormField", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
