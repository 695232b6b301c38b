package app.schema;

/**
 * Holder class. Its single type is built once at static initialisation.
 */
public abstract class AnnouncementTemplateCategoryWithTemplates {
	public static final D.T_2 type =
			new D.T_2("AnnouncementTemplateCategoryWithTemplates", di.C_2.s);
}
