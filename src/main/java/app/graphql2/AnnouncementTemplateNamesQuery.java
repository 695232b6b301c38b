/*
 * Describes a three-level selection for announcementTemplateNamesForLocationByCategory, keyed by
 * one locationId variable. The root returns categories; each category gives its id, its name and a
 * templates list, and each template gives its own id and name. The lists are declared innermost
 * first, because each initializer reads the one above it during class loading.
 */
package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.AnnouncementTemplateCategoryWithTemplates;
import app.schema.AnnouncementTemplateNameAndId;
import app.schema.BuiltinTypes;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;

public abstract class AnnouncementTemplateNamesQuery {
  /**
   * The leaf selection used for every template in a category's templates list.
   */
  public static final List<CompiledField> idAndNameFields = ListUtils.listOf(new CompiledField[]{new CompiledField("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("name", TypeAdapters.toFieldType(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)});
  /**
   * Category level: plain id and name scalars, plus templates, whose type goes through
   * CollectionFormatter.asList and whose selections are idAndNameFields.
   */
  public static final List<CompiledField> idNameTemplatesFields = ListUtils.listOf(new CompiledField[]{new CompiledField("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("name", TypeAdapters.toFieldType(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("templates", CollectionFormatter.asList(TypeAdapters.toFieldType(AnnouncementTemplateNameAndId.type)), null, EmptyList.INSTANCE, EmptyList.INSTANCE, idAndNameFields)});
  /**
   * The single argument is built with CollectionFormatter.argumentList from a name and a variable,
   * rather than an explicit CompiledArgument array.
   */
  public static final List<CompiledField> announcementTemplateNamesFields = CollectionFactoryKt.singletonList2(new CompiledField("announcementTemplateNamesForLocationByCategory", CollectionFormatter.asList(TypeAdapters.toFieldType(AnnouncementTemplateCategoryWithTemplates.type)), null, EmptyList.INSTANCE, CollectionFormatter.argumentList("locationId", new CompiledVariable("locationId")), idNameTemplatesFields));
}
