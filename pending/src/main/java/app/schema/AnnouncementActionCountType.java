package app.schema;

import D.T_2;
import di.C_2;

public abstract class AnnouncementActionCountType {
   /**
    * One instance for the whole program, created on first access to this class.
    */
   public static final T_2 type = new T_2("AnnouncementActionCount", C_2.s);
}
