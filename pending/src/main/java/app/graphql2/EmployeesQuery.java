package app.graphql2;

import api.Argument;
import api.ArgumentVariable;
import api.Field;
import collections.EmptyList;
import collections.ListUtils;
import app.core4.TypeAdapters;
import formatting.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.EmployeeType;
import app.schema.LocationType2;
import app.util2.CollectionFactoryKt;

import java.util.List;

/**
 * Selection set for the employees query, built as static lists that nest from the innermost level
 * outward.
 */
public abstract class EmployeesQuery {
  public static final List<Field> idAndNameFields = ListUtils.listOf(new Field[]{new Field("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY), new Field("name", TypeAdapters.toFieldType(BuiltinTypes.stringScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY)});
  /**
   * Declared after idAndNameFields because static fields initialize in textual order, and each
   * entry of locations reuses that id-and-name selection.
   */
  public static final List<Field> idAndLocationsFields = ListUtils.listOf(new Field[]{new Field("id", TypeAdapters.toFieldType(BuiltinTypes.intScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY), new Field("locations", CollectionFormatter.asList(TypeAdapters.toFieldType(LocationType2.type)), null, EmptyList.EMPTY, EmptyList.EMPTY, idAndNameFields)});
  /**
   * The locations argument reads the variable locationIDs, so the operation must declare its
   * variables under these right-hand names.
   */
  public static final List<Field> employeesFields = CollectionFactoryKt.singletonList2(new Field("employees", CollectionFormatter.asList(TypeAdapters.toFieldType(EmployeeType.type)), null, EmptyList.EMPTY, ListUtils.listOf(new Argument[]{new Argument("limit", new ArgumentVariable("limit")), new Argument("locations", new ArgumentVariable("locationIDs")), new Argument("page", new ArgumentVariable("page")), new Argument("query", new ArgumentVariable("query")), new Argument("sort", new ArgumentVariable("sort"))}), idAndLocationsFields));
}
