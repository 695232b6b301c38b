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

public abstract class ReleaseDeskReservationMutation {

   public static final List fields = CollectionFactoryKt.singletonList2(new RootField("message", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * Takes a single reservationId from a same-named variable. ReleaseDeskReservationsMutation
    * handles several at once. Only the non-null message is selected.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField(
               "releaseDeskReservation",
               TypeAdapters.nonNull(GenericResponse.type),
               null,
               EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("reservationId", new ArgumentVariable("reservationId")),
               fields));
}
