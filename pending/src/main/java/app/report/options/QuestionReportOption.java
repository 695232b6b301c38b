/*
 * Builds the ask-a-question entry on the same pattern as the other options, but with s = 2 and y =
 * 3, the question icon, and texts taken from the library's resource class rather than the bug
 * module's.
 */
package app.report.options;

import app.dispatch.WhenMappings;

import app.device.DeviceUtils;

import app.core4.BugReportHelper;

import app.core5.LocalizedText;
import app.core5.StringResolver;

import app.logging.LogEventSerializer;

import app.registry.MethodRegistry;

import android.content.Context;

import com.instabug.bug.R;
import com.instabug.library.core.plugin.d;

public final class QuestionReportOption extends BugReportHelper {
    @Override
    public final d createCategory(MethodRegistry knownMethods, d existing, String parentId, int type) {
        // Sets y to 3, the same value createOption assigns, which is not equal to the option's s
        // of 2.
        d category = super.createCategory(knownMethods, existing, parentId, type);
        category.y = 3;
        return category;
    }

    public final d createOption(Context context) {
        d option = new d();
        option.s = 2;
        option.A = true;
        option.v = R.drawable.ibg_core_ic_question;
        option.y = 3;
        // The header and description are resolved from com.instabug.library resources for the
        // device locale, then localized under the question keys.
        String string = StringResolver.resolveString(DeviceUtils.getLocale(context),
                com.instabug.library.R.string.askAQuestionHeader, context, null);
        option.t = LocalizedText.localize(WhenMappings.REPORT_QUESTION, string);
        String string2 = StringResolver.resolveString(DeviceUtils.getLocale(context),
                com.instabug.library.R.string.ib_bug_report_question_description, context, null);
        option.u = LocalizedText.localize(WhenMappings.REPORT_QUESTION_DESCRIPTION, string2);
        // Unlike the other options, the handler is a LogEventSerializer built with code 3, this
        // helper and the context.
        option.x = new LogEventSerializer(3, this, context);
        // Categories are loaded under the spaced key "ask a question".
        option.z = loadRemoteCategories("ask a question");
        return option;
    }
}
