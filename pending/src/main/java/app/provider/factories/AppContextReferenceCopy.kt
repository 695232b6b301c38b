/*
 * Exposes SdkCore.getApplicationContext as a zero-argument Kotlin function reference. Its invoke
 * forwards the call and returns the nullable Context it gets back.
 */
package app.provider.factories

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl
import app.dispatch.SdkCore

class AppContextReferenceCopy(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function0<Context?> {
    /**
     * Nothing is cached, so each call asks SdkCore again and may return null.
     */
    override fun invoke(): Context? = SdkCore.getApplicationContext()

    companion object {
        // Read to trigger class initialization.
        @JvmField
        val MARKER: Int = 0

        init {
            // Arity 0 agrees with the descriptor, which takes no parameters and returns a Context.
            AppContextReferenceCopy(0, SdkCore::class.java, "getApplicationContext", "getApplicationContext()Landroid/content/Context;", 0)
        }
    }
}
