/*
 * Builds the report-bug entry: createOption fills a new d with the bug icon, locale-resolved title
 * and description, a BugOptionHandler bound to this helper and context, and remote categories
 * under "bug".
 */
package app.report.options;

import app.dispatch.WhenMappings;

import app.device.DeviceUtils;

import app.core4.BugReportHelper;

import app.core5.LocalizedText;
import app.core5.StringResolver;

import app.registry.MethodRegistry;

import app.report.handlers.BugOptionHandler;

import android.content.Context;

import com.instabug.bug.R;
import com.instabug.library.core.plugin.d;

public final class BugReportOption extends BugReportHelper {
    @Override
    public final d createCategory(MethodRegistry knownMethods, d existing, String parentId, int type) {
        // The parent builds the category; only y is overwritten, so categories carry the same y of
        // 0 as the option from createOption.
        d category = super.createCategory(knownMethods, existing, parentId, type);
        category.y = 0;
        return category;
    }

    public final d createOption(Context context) {
        d option = new d();
        option.s = 0;
        option.v = R.drawable.ibg_core_ic_report_bug;
        option.y = 0;
        // Each text is resolved from resources for the device locale, then handed to
        // LocalizedText.localize with its own WhenMappings key; the returned value is what gets
        // stored.
        String string = StringResolver.resolveString(DeviceUtils.getLocale(context),
                R.string.IBGPromptOptionsReportBug, context, null);
        option.t = LocalizedText.localize(WhenMappings.REPORT_BUG, string);
        String string2 = StringResolver.resolveString(DeviceUtils.getLocale(context),
                R.string.ib_bug_report_bug_description, context, null);
        option.u = LocalizedText.localize(WhenMappings.REPORT_BUG_DESCRIPTION, string2);
        option.x = new BugOptionHandler(this, context);
        option.A = true;
        // The lookup key "bug" differs from the other options' "feedback" and "ask a question"
        // keys.
        option.z = loadRemoteCategories("bug");
        return option;
    }
}
