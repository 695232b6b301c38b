/*
 * Describes the releaseDeskReservation mutation. One reservation id goes in, and only message is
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

public abstract class ReleaseDeskReservationMutation {

   /**
    * A single message leaf, initialized ahead of operations because static initializers run in
    * textual order.
    */
   public static final List<? extends CompiledSelection> fields = CollectionFactoryKt.singletonList2(new CompiledField("message", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * The argument reservationId reads a variable of the same name, and the selection set is the
    * message-only list above.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField(
               "releaseDeskReservation",
               TypeAdapters.nonNull(GenericResponse.type),
               null,
               EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("reservationId", new CompiledVariable("reservationId")),
               fields));
}
