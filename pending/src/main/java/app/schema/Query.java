package app.schema;

/**
 * Abstract holder. The type field is built at class initialisation.
 */
public abstract class Query {
	public static final D.T_2 type =
			new D.T_2("Query", di.C_2.s);
}
