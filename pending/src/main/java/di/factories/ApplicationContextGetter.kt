/*
 * Wraps the SdkCore application context lookup as a no-argument function object.
 */
package di.factories

import app.dispatch.SdkCore

/** Function reference to [SdkCore.getApplicationContext]. */
object ApplicationContextGetter : () -> Any? {

    override operator fun invoke(): Any? = SdkCore.getApplicationContext()
}
