/*
 * Describes a location query. The location field's id argument is bound to the variable
 * locationId, and the returned LocationType2 is read through id and roomsCheckInWindow.
 */
package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.LocationType2;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class LocationQuery {

   /**
    * roomsCheckInWindow is read through BuiltinTypes.intScalar, and id through idScalar.
    */
   public static final List<? extends CompiledSelection> fields = ListUtils.listOf(new CompiledField[]{
         new CompiledField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE),
         new CompiledField("roomsCheckInWindow", TypeAdapters.nonNull(BuiltinTypes.intScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   });
   /**
    * Callers supply locationId, while the argument name sent is id. fields must already be
    * assigned here because it becomes the selection set.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField("location", TypeAdapters.nonNull(LocationType2.type), null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("id", new CompiledVariable("locationId")), fields
         )
   );
}
