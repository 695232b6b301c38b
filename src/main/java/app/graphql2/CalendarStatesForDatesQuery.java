/*
 * Compiled selection for calendarStatesForDates, which takes a date range and a location. It
 * returns one entry per date, holding that date, a list of CalendarDayStatus values and a list of
 * CalendarDisabledReason values. The per-date list is built first and nested into the root field.
 */
package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.CalendarDayStatus;
import app.schema.CalendarDisabledReason;
import app.schema.CalendarStatesForDate;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;

public abstract class CalendarStatesForDatesQuery {
  /**
   * Three subfields per date: two lists passed through CollectionFormatter.asList, and a date
   * scalar between them. None of them has arguments or nested selections.
   */
  public static final List<CompiledField> calendarStatesFields = ListUtils.listOf(new CompiledField[]{new CompiledField("calendarStates", CollectionFormatter.asList(TypeAdapters.toFieldType(CalendarDayStatus.type)), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("date", TypeAdapters.toFieldType(BuiltinTypes.date), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("disabledReasons", CollectionFormatter.asList(TypeAdapters.toFieldType(CalendarDisabledReason.type)), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)});
  /**
   * endDate, locationId and startDate each read the matching variable. The range bounds are passed
   * through as given; nothing here checks that startDate precedes endDate.
   */
  public static final List<CompiledField> calendarStatesForDatesFields = CollectionFactoryKt.singletonList2(new CompiledField("calendarStatesForDates", CollectionFormatter.asList(TypeAdapters.toFieldType(CalendarStatesForDate.type)), null, EmptyList.INSTANCE, ListUtils.listOf(new CompiledArgument[]{new CompiledArgument("endDate", new CompiledVariable("endDate"), false), new CompiledArgument("locationId", new CompiledVariable("locationId"), false), new CompiledArgument("startDate", new CompiledVariable("startDate"), false)}), calendarStatesFields));
}
