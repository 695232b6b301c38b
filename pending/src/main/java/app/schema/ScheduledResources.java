package app.schema;

/**
 * Holder class. Its type is created once at static initialisation.
 */
public abstract class ScheduledResources {
	public static final D.T_2 type =
			new D.T_2("ScheduledResources", di.C_2.s);
}
