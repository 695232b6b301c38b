/*
 * Holds logger settings and builds a log handler from them for a given workspace and logs feature.
 * The mutable fields are read only when createLogger runs, so they must be set before calling it.
 */
package logging

import app.core.state.SdkBridge
import app.sdkcore.CoreRegistry
import app.workspace.Workspace
import app.logs.LogsFeature
import app.noop.NoOpLogger
import app.core.defaults.UserRole
import app.sync2.DataCallbackImpl
import app.sync2.LogHandler
import app.util2.log
import com.google.android.gms.internal.measurement.C1_2

/**
 * 用于配置和创建日志记录器的类。
 */
class LoggerConfig {

    /**
     * 日志记录器的自定义名称。如果为空，将使用默认名称。
     */
    var loggerName: String? = null

    /**
     * 网络信息开关。
     */
    var networkEnabled = false

    /**
     * 是否将日志记录发送到 logcat。
     */
    var logcatEnabled = false

    /**
     * 是否捆绑额外的日志信息。
     */
    var bundleWithLogs = true

    /**
     * 是否捆绑额外的跟踪信息。
     */
    val bundleWithTraces = true

    /**
     * 日志记录的采样率。
     */
    var sampleRate: Float = 100f

    /**
     * 最低日志级别。
     */
    val minLogLevel = -1

    /**
     * SdkInstance。
     */
    val sdkCore: Workspace = CoreRegistry.getFeature(null) as Workspace

    /**
     * 创建一个日志记录器实例。
     *
     * @param sdkCore SDK 核心实例。
     * @param feature 日志功能实例；为 null 时记录错误并返回空操作记录器。
     * @return 创建的日志记录器实例。
     */
    internal fun createLogger(
        sdkCore: Workspace,
        feature: LogsFeature?
    ): LogHandler {
        // A missing feature is not thrown to the caller. A message is logged through the workspace
        // settings and a do-nothing handler is returned.
        if (feature == null) {
            sdkCore.settings.log(5, UserRole.USER, MissingFeatureMessage.INSTANCE)
            return NoOpLogger(17)
        }

        // A null loggerName falls back to the feature's packageName, and sampleRate is wrapped in
        // an SdkBridge. This uses the sdkCore parameter, not the property of the same name.
        return DataCallbackImpl(
            loggerName = loggerName ?: feature.packageName,
            supplier = C1_2(sdkCore.token),
            sdkCore = sdkCore,
            eventWriter = feature.eventWriter,
            logcatEnabled = logcatEnabled,
            bundleWithLogs = bundleWithLogs,
            bundleWithTraces = bundleWithTraces,
            bridge = SdkBridge(sampleRate = sampleRate),
            minLogLevel = minLogLevel
        )
    }
}
