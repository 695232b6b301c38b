/*
 * Holds the schema object type named "RegistrationDate", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class RegistrationDate {
	public static final ObjectType type =
			new ObjectType("RegistrationDate", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
