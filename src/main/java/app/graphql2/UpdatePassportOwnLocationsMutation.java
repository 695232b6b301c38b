/*
 * Describes the updatePassportOwnLocations mutation. A value variable goes in, and the updated
 * UserType is read back by its id only.
 */
package app.graphql2;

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

public abstract class UpdatePassportOwnLocationsMutation {

   /**
    * A single id leaf, assigned before operations, which nests it as its selection set.
    */
   public static final List<? extends CompiledSelection> fields = CollectionFactoryKt.singletonList2(new CompiledField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * The argument value reads a variable also named value; its type is not declared in these
    * selections.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField("updatePassportOwnLocations", TypeAdapters.nonNull(UserType.type), null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("value", new CompiledVariable("value")), fields)
   );
}
