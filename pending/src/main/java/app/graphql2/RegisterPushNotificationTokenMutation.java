package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class RegisterPushNotificationTokenMutation {

   public static final List<? extends CompiledSelection> fields = CollectionFactoryKt.singletonList2(new CompiledField("message", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * appVersion, deviceName, id and tokenType each read a variable of the same name, and all four
    * must be supplied. Only the non-null message is selected from the response.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField(
               "registerPushNotificationToken",
               TypeAdapters.nonNull(GenericResponse.type),
               null,
               EmptyList.INSTANCE,
               ListUtils.listOf(new CompiledArgument[]{new CompiledArgument("appVersion", new CompiledVariable("appVersion"), false), new CompiledArgument("deviceName", new CompiledVariable("deviceName"), false), new CompiledArgument("id", new CompiledVariable("id"), false), new CompiledArgument("tokenType", new CompiledVariable("tokenType"), false)}),
               fields));
}
