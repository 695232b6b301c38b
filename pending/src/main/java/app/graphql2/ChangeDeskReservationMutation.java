package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.Reservation2;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;

public abstract class ChangeDeskReservationMutation {
  public static final List<CompiledField> idFields = CollectionFactoryKt.singletonList2(new CompiledField("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
  /**
   * currentDeskId reads the variable deskId, while newDeskId reads newDeskId, so the operation's
   * variables must use those names. Only the reservation's id is requested back.
   */
  public static final List<CompiledField> changeDeskReservationFields = CollectionFactoryKt.singletonList2(new CompiledField("changeDeskReservation", TypeAdapters.toFieldType(Reservation2.type), null, EmptyList.INSTANCE, ListUtils.listOf(new CompiledArgument[]{new CompiledArgument("currentDeskId", new CompiledVariable("deskId"), false), new CompiledArgument("endTime", new CompiledVariable("endTime"), false), new CompiledArgument("inviteId", new CompiledVariable("inviteId"), false), new CompiledArgument("newDeskId", new CompiledVariable("newDeskId"), false), new CompiledArgument("reservationId", new CompiledVariable("reservationId"), false), new CompiledArgument("startTime", new CompiledVariable("startTime"), false)}), idFields));
}
