package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.TakeoverType;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;

public abstract class EndTakeoverMutation {
  public static final List<CompiledField> idFields = CollectionFactoryKt.singletonList2(new CompiledField("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
  /**
   * endAt and id each read a same-named variable. The returned takeover is reduced to its id, so
   * idFields must be initialized before this line.
   */
  public static final List<CompiledField> endTakeoverFields = CollectionFactoryKt.singletonList2(new CompiledField("endTakeover", TypeAdapters.toFieldType(TakeoverType.type), null, EmptyList.INSTANCE, ListUtils.listOf(new CompiledArgument[]{new CompiledArgument("endAt", new CompiledVariable("endAt"), false), new CompiledArgument("id", new CompiledVariable("id"), false)}), idFields));
}
