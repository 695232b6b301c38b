/*
 * Builds a DeviceInfo2 snapshot of the running device and app from DeviceUtils, DeviceType, the
 * SDK context and the token configuration.
 */
package app.core5

import app.core4.DeviceType
import app.dispatch.SdkCore
import app.token.TokenMappingConfig
import device.DeviceSource
import model.DeviceInfo2

object DeviceInfoFactory {

    fun createDeviceInfo(source: DeviceSource): DeviceInfo2 {
        val os = DeviceUtils.getOS()
        val context = SdkCore.getContext()
        // The app version is looked up only when the SDK context is available; otherwise it stays
        // null.
        val appVersion = if (context != null) {
            DeviceUtils.getAppVersion(context)
        } else {
            null
        }
        // On an emulator the device type gets the prefix "Emulator - ", so the stored device
        // string tells emulated runs apart from real hardware.
        val deviceId =
            if (DeviceType.isEmulator()) "Emulator - " + DeviceType.getDeviceType() else DeviceType.getDeviceType()
        val appToken = TokenMappingConfig.instance.getAppToken()
        // Unlike the app version, these two calls fetch the context again and pass it on without a
        // null check.
        val locale = DeviceUtils.getLocale(SdkCore.getContext())
        val screenSize = DeviceUtils.getScreenSize(SdkCore.getContext())

        // The fifth argument is a fixed SDK version string, not a value read from the device.
        val deviceInfo2 = DeviceInfo2(appToken, os, deviceId, appVersion, "13.1.2", locale, screenSize)
        return deviceInfo2
    }
}
