package app.schema;

import D.T_2;
import di.C_2;

public abstract class AnnouncementLocationWarningsType {
   /**
    * One instance shared program-wide, built during static initialization.
    */
   public static final T_2 type = new T_2("AnnouncementLocationWarnings", C_2.s);
}
