package app.graphql2;

import api.Argument;
import api.ArgumentVariable;
import api.Field;
import collections.EmptyList;
import collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.TakeoverType;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class EndTakeoverMutation {
  public static final List<Field> idFields = CollectionFactoryKt.singletonList2(new Field("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY));
  /**
   * endAt and id each read a same-named variable. The returned takeover is reduced to its id, so
   * idFields must be initialized before this line.
   */
  public static final List<Field> endTakeoverFields = CollectionFactoryKt.singletonList2(new Field("endTakeover", TypeAdapters.toFieldType(TakeoverType.type), null, EmptyList.EMPTY, ListUtils.listOf(new Argument[]{new Argument("endAt", new ArgumentVariable("endAt")), new Argument("id", new ArgumentVariable("id"))}), idFields));
}
