/*
 * Builds the feedback entry the same way as the bug option, but with s and y set to 1, the
 * suggestion icon and feedback texts. Its handler is a C1_2 built with code 3, this helper and the
 * context, and its categories are loaded under "feedback".
 */
package app.report.options;

import app.dispatch.WhenMappings;

import app.device.DeviceUtils;

import app.core4.BugReportHelper;

import app.core5.LocalizedText;
import app.core5.StringResolver;

import app.registry.MethodRegistry;

import android.content.Context;

import com.google.android.gms.internal.measurement.C1_2;
import com.instabug.bug.R;
import com.instabug.library.core.plugin.d;

public final class FeedbackReportOption extends BugReportHelper {
    @Override
    public final d createCategory(MethodRegistry knownMethods, d existing, String parentId, int type) {
        // The parent result is reused; only y is set, to 1, matching the y given in createOption.
        d category = super.createCategory(knownMethods, existing, parentId, type);
        category.y = 1;
        return category;
    }

    public final d createOption(Context context) {
        d option = new d();
        option.s = 1;
        option.y = 1;
        option.v = R.drawable.ibg_core_ic_suggest_improvment;

        // The header and description texts both come from the device locale, and each passes
        // through LocalizedText.localize with its own feedback key.
        String string = StringResolver.resolveString(DeviceUtils.getLocale(context),
                R.string.instabug_str_feedback_header, context, null);
        option.t = LocalizedText.localize(WhenMappings.REPORT_FEEDBACK, string);
        String string2 = StringResolver.resolveString(DeviceUtils.getLocale(context),
                R.string.ib_bug_report_feedback_description, context, null);
        option.u = LocalizedText.localize(WhenMappings.REPORT_FEEDBACK_DESCRIPTION, string2);
        option.x = new C1_2(3, this, context);
        option.A = true;
        // Remote categories are fetched under the key "feedback".
        option.z = loadRemoteCategories("feedback");
        return option;
    }
}
