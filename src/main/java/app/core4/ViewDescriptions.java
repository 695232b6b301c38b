package app.core4;

import android.content.res.Resources;
import android.view.View;

import app.text.StringUtils;

public abstract class ViewDescriptions {

    /** Describes the view as its simple class name, followed by {@code .tag} for a String tag and
     * {@code #idName} for a named id. */
    public static String describeView(View target) {

        String typeName = target.getClass().getSimpleName();

        // Tags that are not Strings are ignored.
        String tag = (target.getTag() instanceof String) ? (String) target.getTag() : "";
        String tagDesc = "";

        if (!tag.isEmpty()) {
            tagDesc = "." + tag;
        }

        String idName = getViewIdName(target);
        String idDesc = "";

        if (!idName.isEmpty()) {
            idDesc = "#" + idName;
        }

        // For example, a TextView tagged "title" with id name "header" gives
        // "TextView.title#header".
        return StringUtils.concat(typeName, tagDesc, idDesc);
    }

    /** Returns the entry name of the view's id resource, or an empty string when the view has no
     * id or the resource is not found. */
    public static String getViewIdName(View target) {
        int id = target.getId();

        // View.NO_ID is -1, so only assigned ids are looked up.
        if (id > -1) {
            Resources resources = target.getResources();
            try {
                String resName = resources.getResourceName(id);
                // Names have the form package:id/entry; any other shape gives an empty string.
                String[] sections = resName.split(":id/");

                if (sections.length == 2) {
                    return sections[1];
                }

            } catch (Resources.NotFoundException e) {}
        }

        return "";
    }
}
