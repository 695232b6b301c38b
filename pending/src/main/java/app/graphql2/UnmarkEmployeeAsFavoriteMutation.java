package app.graphql2;

import app.collections.EmptyList;
import app.core4.TypeAdapters;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.graphql.util.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class UnmarkEmployeeAsFavoriteMutation {

   public static final List fields = CollectionFactoryKt.singletonList2(new RootField("success", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * Uses the same targetEmployeeId/employeeId binding as MarkEmployeeAsFavoriteMutation. It
    * returns GenericResponse and selects success instead of an id.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField(
               "unmarkEmployeeAsFavorite",
               TypeAdapters.nonNull(GenericResponse.type),
               null,
               EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("targetEmployeeId", new ArgumentVariable("employeeId")),
               fields));
}
