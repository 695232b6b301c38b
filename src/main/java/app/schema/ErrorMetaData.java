/*
 * Holds the schema object type named "ErrorMetaData", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class ErrorMetaData {
	public static final ObjectType type =
			new ObjectType("ErrorMetaData", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
