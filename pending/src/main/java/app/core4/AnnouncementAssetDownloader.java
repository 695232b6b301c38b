/*
 * Logs the announcement, wraps an Lg.c_2 task around each asset in the first element of
 * announcement.v whose v is non-empty, then combines those tasks in one Lg.c_2 that is chained
 * through d and g.
 */
package app.core4;

import java.util.ArrayList;

/** Starts downloading the assets of the announcement's first group that have a non-empty url. */
public abstract class AnnouncementAssetDownloader {

	public static void prefetchAssets(Ee.a_2 announcement) {
		String tag = "IBG-Surveys";
		String msg = "downloading announcement assets for: " + announcement.s;
		com.instabug.library.util.InstabugSDKLogger.d(tag, msg);

		ArrayList tasks = null;
		if (announcement.v != null) {

			Ee.c_2 dominantGroup = (Ee.c_2) announcement.v.get(0);

			if (dominantGroup.w != null) {

				tasks = new ArrayList<>(dominantGroup.w.size());

				for (int i = 0 ; i < dominantGroup.w.size(); i++) {

					Ee.d asset = (Ee.d) dominantGroup.w.get(i);

					if (asset.v == null || asset.v.equals("")) {
						continue;
					}

					Lg.c_2 task = new Lg.c_2(new De.g(asset, dominantGroup.v, 0));
					tasks.add(task);
				}
			}
		}

		// Only a null list on either level stops here; an empty or all-blank asset list still
		// reaches the combined task as an empty list.
		if (tasks == null) {
			return;
		}

		new Lg.c_2(tasks)
			.d(Hg.a_2.a)
			.g(new De.e_2(announcement, 0));
	}
}
