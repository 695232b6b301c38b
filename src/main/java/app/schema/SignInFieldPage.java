/*
 * Holds the schema object type named "SignInFieldPage", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class SignInFieldPage {
	public static final ObjectType type =
			new ObjectType("SignInFieldPage", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
