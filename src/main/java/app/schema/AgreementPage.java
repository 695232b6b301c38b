/*
 * Holds the schema object type named "AgreementPage", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class AgreementPage {
	public static final ObjectType type =
			new ObjectType("AgreementPage", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
