/*
 * Describes one operation holding two root mutation fields, deleteInvite and
 * releaseDeskReservation, each with its own argument and selection list. Both appear in the
 * operations list in that order, so the id and reservationId variables are both needed whenever
 * this operation is used.
 */
package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.schema.Invite;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class DeleteInviteAndReleaseDeskReservationMutation {
   /**
    * Selection for deleteInvite: only the id of the returned Invite.
    */
   public static final List<? extends CompiledSelection> idFields = CollectionFactoryKt.singletonList2(new CompiledField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * Selection for releaseDeskReservation: message only, without a success field.
    */
   public static final List<? extends CompiledSelection> messageFields = CollectionFactoryKt.singletonList2(new CompiledField("message", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * Both selection lists are declared above, so they are already set when this list is built.
    * Each argument reads a variable of the same name.
    */
   public static final List<? extends CompiledSelection> operations = ListUtils.listOf(new CompiledField[]{
         new CompiledField(
               "deleteInvite",
               TypeAdapters.nonNull(Invite.type),
               null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("id", new CompiledVariable("id")), idFields
         ),
         new CompiledField(
               "releaseDeskReservation",
               TypeAdapters.nonNull(GenericResponse.type),
               null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("reservationId", new CompiledVariable("reservationId")), messageFields
         )
   });
}
