/*
 * Holds the schema object type named "SignInField", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class SignInField {
	public static final ObjectType type =
			new ObjectType("SignInField", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
