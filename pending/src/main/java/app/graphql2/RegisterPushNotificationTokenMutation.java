package app.graphql2;

import app.collections.EmptyList;
import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.graphql.model.Argument;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class RegisterPushNotificationTokenMutation {

   public static final List fields = CollectionFactoryKt.singletonList2(new RootField("message", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * appVersion, deviceName, id and tokenType each read a variable of the same name, and all four
    * must be supplied. Only the non-null message is selected from the response.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField(
               "registerPushNotificationToken",
               TypeAdapters.nonNull(GenericResponse.type),
               null,
               EmptyList.INSTANCE,
               ListUtils.listOf(new Argument[]{new Argument("appVersion", new ArgumentVariable("appVersion")), new Argument("deviceName", new ArgumentVariable("deviceName")), new Argument("id", new ArgumentVariable("id")), new Argument("tokenType", new ArgumentVariable("tokenType"))}),
               fields));
}
