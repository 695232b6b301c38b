package app.graphql2;

import app.collections.EmptyList;
import app.core4.TypeAdapters;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.graphql.util.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.Invite;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class DeleteInviteMutation {

   public static final List fields = CollectionFactoryKt.singletonList2(new RootField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * Argument and variable are both `id`. Only the id of the returned invite is selected.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField(
               "deleteInvite",
               TypeAdapters.nonNull(Invite.type),
               null,
               EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("id", new ArgumentVariable("id")),
               fields
         )
   );
}
