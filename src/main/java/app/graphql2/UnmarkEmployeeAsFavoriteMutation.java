/*
 * Describes the unmarkEmployeeAsFavorite mutation. An employee id goes in, and only success is
 * read from the returned GenericResponse.
 */
package app.graphql2;

import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class UnmarkEmployeeAsFavoriteMutation {

   /**
    * A single success leaf, initialized before operations so the selection set is not null.
    */
   public static final List<? extends CompiledSelection> fields = CollectionFactoryKt.singletonList2(new CompiledField("success", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * The argument targetEmployeeId reads the variable employeeId, the same binding as
    * MarkEmployeeAsFavoriteMutation, but this field returns GenericResponse instead of an
    * EmployeeFavorite.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField(
               "unmarkEmployeeAsFavorite",
               TypeAdapters.nonNull(GenericResponse.type),
               null,
               EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("targetEmployeeId", new CompiledVariable("employeeId")),
               fields));
}
