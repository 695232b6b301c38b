/*
 * Describes the deleteDelivery mutation as compiled selections. One id argument goes in, and the
 * deleted DeliveryType is read back by its id.
 */
package app.graphql2;

import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.DeliveryType;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledSelection;

/**
 * The class is abstract and has only static members, so it is never instantiated and exists only
 * to hold the two lists.
 */
public abstract class DeleteDeliveryMutation {

   /**
    * A one-element list built by CollectionFactoryKt.singletonList2. It must be initialized before
    * operations, which uses it as its selection set.
    */
   public static final List<? extends CompiledSelection> fields = CollectionFactoryKt.singletonList2(
         new CompiledField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));

   /**
    * CompiledArgument and variable are both `id`. Only the id of the returned delivery is selected.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField("deleteDelivery", TypeAdapters.nonNull(DeliveryType.type), null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("id", new CompiledVariable("id")), fields)
   );
}
