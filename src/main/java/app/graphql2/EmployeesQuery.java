/*
 * Builds the employees query's selection in three nested levels. The root employees list is
 * filtered and paged by five variables; each employee selects its id and its locations, and each
 * location selects id and name. Each list must be declared above the list that nests it, because
 * static initializers read them in order during class loading.
 */
package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.EmployeeType;
import app.schema.LocationType2;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

/**
 * CompiledSelection set for the employees query, built as static lists that nest from the innermost level
 * outward.
 */
public abstract class EmployeesQuery {
  /**
   * Leaf selection for each LocationType2 entry in an employee's locations list.
   */
  public static final List<CompiledField> idAndNameFields = ListUtils.listOf(new CompiledField[]{new CompiledField("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("name", TypeAdapters.toFieldType(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)});
  /**
   * Employee level: an id scalar plus locations, a list type whose selections come from
   * idAndNameFields.
   */
  public static final List<CompiledField> idAndLocationsFields = ListUtils.listOf(new CompiledField[]{new CompiledField("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("locations", CollectionFormatter.asList(TypeAdapters.toFieldType(LocationType2.type)), null, EmptyList.INSTANCE, EmptyList.INSTANCE, idAndNameFields)});
  /**
   * Argument order is alphabetical: limit, locations, page, query and sort. locations reads the
   * variable locationIDs, while the others read variables of their own names. A variable map keyed
   * "locations" would therefore not reach that argument.
   */
  public static final List<CompiledField> employeesFields = CollectionFactoryKt.singletonList2(new CompiledField("employees", CollectionFormatter.asList(TypeAdapters.toFieldType(EmployeeType.type)), null, EmptyList.INSTANCE, ListUtils.listOf(new CompiledArgument[]{new CompiledArgument("limit", new CompiledVariable("limit"), false), new CompiledArgument("locations", new CompiledVariable("locationIDs"), false), new CompiledArgument("page", new CompiledVariable("page"), false), new CompiledArgument("query", new CompiledVariable("query"), false), new CompiledArgument("sort", new CompiledVariable("sort"), false)}), idAndLocationsFields));
}
