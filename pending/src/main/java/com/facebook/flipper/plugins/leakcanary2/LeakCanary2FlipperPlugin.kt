/*
 * Declares a plugin type that exposes a static ID constant to Java callers.
 */
package com.facebook.flipper.plugins.leakcanary2

import com.facebook.flipper.core.FlipperPlugin

class LeakCanary2FlipperPlugin : FlipperPlugin {
    companion object {
        @JvmStatic
        val ID = ""
    }
}
