package app.core4;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormatter {

    /**
     * Replaces each {@code %s} in {@code template} with the next argument, in order. Arguments
     * left over after the last placeholder are appended in square braces. The arguments array is
     * overwritten with the string form of each argument.
     */
    public static String lenientFormat(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            // Every argument's toString runs exactly once, up front, even if it ends up in the
            // trailing list. The caller's array is changed.
            args[i] = lenientToString(args[i]);
        }

        // Room is reserved for about 16 characters per argument.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int argNum = 0;
        // The loop stops when either arguments or placeholders run out; extra %s stay literal.
        while (argNum < args.length) {
            int i = template.indexOf("%s", templateStart);
            if (i == -1) {
                break;
            }
            builder.append(template, templateStart, i);
            builder.append(args[argNum++]);
            // Skips the two characters of %s.
            templateStart = i + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (argNum < args.length) {
            builder.append(" [");
            builder.append(args[argNum++]);
            while (argNum < args.length) {
                builder.append(", ");
                builder.append(args[argNum++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /** Returns "null", the object's toString(), or a placeholder (after logging) when toString() throws. */
    private static String lenientToString(Object o) {
        if (o == null) {
            return "null";
        } else {
            try {
                return o.toString();
            } catch (Exception e) {
                // Default toString() behavior - see Object.toString()
                String objectToString =
                    o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
                // Logged under the name com.google.common.base.Strings.
                Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING,
                    "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + objectToString, e);
                // For example, "<pkg.Foo@1b6d3586 threw java.lang.IllegalStateException>".
                return "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
        }
    }

}
