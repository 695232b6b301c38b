package app.schema;

/**
 * Abstract holder. The type field is created once at class initialisation.
 */
public abstract class AnnouncementTemplateNameAndId {
	public static final D.T_2 type =
			new D.T_2("AnnouncementTemplateNameAndId", di.C_2.s);
}
