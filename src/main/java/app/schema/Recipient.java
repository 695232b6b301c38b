/*
 * Holds the schema object type named "Recipient", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Recipient {
	public static final ObjectType type =
			new ObjectType("Recipient", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
