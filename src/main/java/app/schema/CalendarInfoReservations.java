package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class CalendarInfoReservations {
	/**
	 * The blank final is set in the block, so reading it forces initialisation.
	 */
	public static final int zero;

	static {
		zero = 0;
		// The type is created but no reference to it is kept.
		new ObjectType("CalendarInfoReservations", CollectionsKt.emptyList(), EmptyList.INSTANCE);
	}
}
