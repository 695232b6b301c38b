package app.schema;

import D.T_2;
import di.C_2;

public abstract class MapSearchResultsType {
   /**
    * One shared instance, created when this class initializes.
    */
   public static final T_2 type = new T_2("MapSearchResults", C_2.s);
}
