package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.AnnouncementLocationAudienceAggregateSizeType;
import app.schema.BuiltinTypes;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;

public abstract class AnnouncementAudienceAggregateSizeQuery {
  public static final List<CompiledField> aggregateSizeFields = ListUtils.listOf(new CompiledField[]{new CompiledField("aggregateSize", TypeAdapters.toFieldType(BuiltinTypes.intScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("locationId", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)});
  public static final List<CompiledField> announcementAudienceAggregateSizeFields = CollectionFactoryKt.singletonList2(new CompiledField("announcementAudienceAggregateSize", TypeAdapters.toFieldType(AnnouncementLocationAudienceAggregateSizeType.type), null, EmptyList.INSTANCE, ListUtils.listOf(new CompiledArgument[]{new CompiledArgument("audiences", new CompiledVariable("audiences"), false), new CompiledArgument("locationId", new CompiledVariable("locationId"), false)}), aggregateSizeFields));
}
