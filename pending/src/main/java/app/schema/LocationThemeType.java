package app.schema;

import D.T_2;
import di.C_2;

public abstract class LocationThemeType {
   /**
    * Created once, at class initialization, and shared by all readers.
    */
   public static final T_2 type = new T_2("LocationTheme", C_2.s);
}
