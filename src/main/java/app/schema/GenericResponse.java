/*
 * Holds the schema object type named "GenericResponse", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class GenericResponse {
	public static final ObjectType type =
			new ObjectType("GenericResponse", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
