package app.graphql2;

import api.Argument;
import api.ArgumentVariable;
import api.Field;
import collections.EmptyList;
import collections.ListUtils;
import app.core4.TypeAdapters;
import formatting.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.CalendarDayStatus;
import app.schema.CalendarDisabledReason;
import app.schema.CalendarStatesForDate;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class CalendarStatesForDatesQuery {
  /**
   * Per-date entry. calendarStates and disabledReasons are list-typed and date uses the date
   * scalar; none takes arguments or nested selections.
   */
  public static final List<Field> calendarStatesFields = ListUtils.listOf(new Field[]{new Field("calendarStates", CollectionFormatter.asList(TypeAdapters.toFieldType(CalendarDayStatus.statusType)), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY), new Field("date", TypeAdapters.toFieldType(BuiltinTypes.date), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY), new Field("disabledReasons", CollectionFormatter.asList(TypeAdapters.toFieldType(CalendarDisabledReason.reasonType)), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY)});
  /**
   * Returns a list of per-date states. endDate, locationId and startDate each bind a same-named
   * variable, and calendarStatesFields must be declared above.
   */
  public static final List<Field> calendarStatesForDatesFields = CollectionFactoryKt.singletonList2(new Field("calendarStatesForDates", CollectionFormatter.asList(TypeAdapters.toFieldType(CalendarStatesForDate.type)), null, EmptyList.EMPTY, ListUtils.listOf(new Argument[]{new Argument("endDate", new ArgumentVariable("endDate")), new Argument("locationId", new ArgumentVariable("locationId")), new Argument("startDate", new ArgumentVariable("startDate"))}), calendarStatesFields));
}
