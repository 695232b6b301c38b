/*
 * Describes the updateHostPushPreference mutation. A value variable goes in, and the updated
 * UserType is read back through id and pushNotificationEnabled.
 */
package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.UserType;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class UpdateHostPushPreferenceMutation {

   /**
    * Two leaf fields, id and pushNotificationEnabled, declared above operations so they are set
    * when operations is built.
    */
   public static final List<? extends CompiledSelection> fields = ListUtils.listOf(new CompiledField[]{
         new CompiledField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE),
         new CompiledField("pushNotificationEnabled", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   });
   /**
    * The argument value reads a variable also named value. This has the same shape as
    * UpdateInvitesPushPreferenceMutation, except for the field name and the flag selected.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField("updateHostPushPreference", TypeAdapters.nonNull(UserType.type), null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("value", new CompiledVariable("value")), fields)
   );

}
