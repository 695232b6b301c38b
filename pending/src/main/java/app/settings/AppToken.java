package app.settings;

import android.content.Context;
import android.os.BaseBundle;

import logging.SdkLogger;

import network.request.AppTokenProvider;

public final class AppToken implements AppTokenProvider {
    public static volatile AppToken instance;
    public final String token;

    public AppToken(Context context) {
        BaseBundle applicationInfo;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
        } catch (Exception e) {
            SdkLogger.error("Error while reading Android manifest config", "", e);
            applicationInfo = null;
        }
        String str = null;
        if (applicationInfo != null) {
            try {
                str = applicationInfo.getString("com.instabug.library.application_token");
            } catch (Exception e2) {
                SdkLogger.error("Error while reading token from Android Manifest", "", e2);
            }
        }
        this.token = str;
    }

    public AppToken(String str) {
        this.token = str;
    }

    @Override
    public String getAppToken() {
        return this.token;
    }
}
