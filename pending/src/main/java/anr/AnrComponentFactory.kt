/*
 * Supplies three providers used to build ANR components: a crash report reader factory on the app
 * cache directory, an ANR support object whose availability comes from
 * AnrFeatureAvailabilityHolder, and an availability checker built from the crash and ANR
 * configuration providers; each provider call constructs a new object.
 */
package anr

import app.anr.di.AnrServiceLocator
import app.anr.support.CrashesAnrSupport
import app.crash.di.CrashesServiceLocator
import app.crash.reports.CrashReportReaderFactory
import app.di.AppModule

class AnrComponentFactory private constructor() {
    companion object {
        @JvmField
        val READER_FACTORY_PROVIDER: () -> CrashReportReaderFactory = {
            CrashReportReaderFactory(AppModule.getCacheDirectory(), 1)
        }

        @JvmField
        val ANR_SUPPORT_PROVIDER: () -> CrashesAnrSupport = {
            CrashesAnrSupport(AnrFeatureAvailabilityHolder.get())
        }

        @JvmField
        val FEATURE_AVAILABILITY_PROVIDER: () -> AnrFeatureAvailability = {
            AnrFeatureAvailability(
                CrashesServiceLocator.getCrashesConfigurationsProvider(),
                AnrServiceLocator.getAnrConfigurationsProvider()
            )
        }
    }
}
