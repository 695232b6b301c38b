package app.graphql2;

import api.Argument;
import api.ArgumentVariable;
import api.Field;
import collections.EmptyList;
import collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.AnnouncementLocationAudienceAggregateSizeType;
import app.schema.BuiltinTypes;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class AnnouncementAudienceAggregateSizeQuery {
  public static final List<Field> aggregateSizeFields = ListUtils.listOf(new Field[]{new Field("aggregateSize", TypeAdapters.toFieldType(BuiltinTypes.intScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY), new Field("locationId", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY)});
  public static final List<Field> announcementAudienceAggregateSizeFields = CollectionFactoryKt.singletonList2(new Field("announcementAudienceAggregateSize", TypeAdapters.toFieldType(AnnouncementLocationAudienceAggregateSizeType.type), null, EmptyList.EMPTY, ListUtils.listOf(new Argument[]{new Argument("audiences", new ArgumentVariable("audiences")), new Argument("locationId", new ArgumentVariable("locationId"))}), aggregateSizeFields));
}
