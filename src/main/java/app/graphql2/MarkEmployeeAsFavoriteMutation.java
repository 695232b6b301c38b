/*
 * Describes the markEmployeeAsFavorite mutation. An employee id goes in, and the created
 * EmployeeFavorite is read back by its id only.
 */
package app.graphql2;

import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.EmployeeFavorite;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class MarkEmployeeAsFavoriteMutation {

   /**
    * A single leaf id field, initialized before operations so operations does not capture null.
    */
   public static final List<? extends CompiledSelection> fields = CollectionFactoryKt.singletonList2(new CompiledField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * The argument targetEmployeeId reads a variable named employeeId, so callers set employeeId.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField(
               "markEmployeeAsFavorite",
               TypeAdapters.nonNull(EmployeeFavorite.type),
               null,
               EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("targetEmployeeId", new CompiledVariable("employeeId")),
               fields));
}
