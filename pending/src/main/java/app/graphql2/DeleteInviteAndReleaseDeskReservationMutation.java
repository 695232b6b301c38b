package app.graphql2;

import app.collections.EmptyList;
import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.graphql.util.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.schema.Invite;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class DeleteInviteAndReleaseDeskReservationMutation {
   public static final List idFields = CollectionFactoryKt.singletonList2(new RootField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   public static final List messageFields = CollectionFactoryKt.singletonList2(new RootField("message", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * Two root fields run in one operation: deleteInvite reads `id` and releaseDeskReservation
    * reads reservationId. Each has its own selection list because their return types differ.
    */
   public static final List operations = ListUtils.listOf(new RootField[]{
         new RootField(
               "deleteInvite",
               TypeAdapters.nonNull(Invite.type),
               null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("id", new ArgumentVariable("id")), idFields
         ),
         new RootField(
               "releaseDeskReservation",
               TypeAdapters.nonNull(GenericResponse.type),
               null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("reservationId", new ArgumentVariable("reservationId")), messageFields
         )
   });
}
