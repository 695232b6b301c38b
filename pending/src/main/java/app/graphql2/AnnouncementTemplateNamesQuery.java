package app.graphql2;

import api.ArgumentVariable;
import api.Field;
import collections.EmptyList;
import collections.ListUtils;
import app.core4.TypeAdapters;
import formatting.CollectionFormatter;
import app.schema.AnnouncementTemplateCategoryWithTemplates;
import app.schema.AnnouncementTemplateNameAndId;
import app.schema.BuiltinTypes;
import app.util2.CollectionFactoryKt;

import java.util.List;

/**
 * Three nested levels: categories for a location, each with id, name and templates, and each
 * template with id and name.
 */
public abstract class AnnouncementTemplateNamesQuery {
  public static final List<Field> idAndNameFields = ListUtils.listOf(new Field[]{new Field("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY), new Field("name", TypeAdapters.toFieldType(BuiltinTypes.stringScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY)});
  /**
   * Uses idAndNameFields as the sub-selection of templates, so that list must be declared above;
   * static fields initialize in textual order.
   */
  public static final List<Field> idNameTemplatesFields = ListUtils.listOf(new Field[]{new Field("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY), new Field("name", TypeAdapters.toFieldType(BuiltinTypes.stringScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY), new Field("templates", CollectionFormatter.asList(TypeAdapters.toFieldType(AnnouncementTemplateNameAndId.type)), null, EmptyList.EMPTY, EmptyList.EMPTY, idAndNameFields)});
  /**
   * Takes the single argument locationId from the same-named variable; the result is a list of
   * categories.
   */
  public static final List<Field> announcementTemplateNamesFields = CollectionFactoryKt.singletonList2(new Field("announcementTemplateNamesForLocationByCategory", CollectionFormatter.asList(TypeAdapters.toFieldType(AnnouncementTemplateCategoryWithTemplates.type)), null, EmptyList.EMPTY, CollectionFormatter.argumentList("locationId", new ArgumentVariable("locationId")), idNameTemplatesFields));
}
