package app.photo.capture

import app.util2.singletonList2
import kotlin.jvm.internal.Lambda
import kotlin.random.Random

/**
 * With kind 0 this returns singletonList2 of the camera permission. Any other kind draws a new
 * random Int on every invoke.
 */
internal class CameraPermissionSupplier(arity: Int, private val kind: Int) : Lambda<Any?>(arity),
    Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> singletonList2("android.permission.CAMERA")
        else -> Random.nextInt(0, 10000)
    }

    companion object {

        /**
         * Shared instances built with arity 0 and kinds 0 and 1.
         */
        val cameraPermission = CameraPermissionSupplier(0, 0)

        /**
         * Random value from 0 (inclusive) to 10000 (exclusive).
         */
        val randomDelay = CameraPermissionSupplier(0, 1)

        /** The permissions PhotoActivity needs: [cameraPermission]'s list. */
        @Suppress("UNCHECKED_CAST")
        val REQUIRED_PERMISSIONS: () -> List<String> = { cameraPermission() as List<String> }

        /** PhotoActivity's permission request code: a [randomDelay] draw. */
        val REQUEST_CODE: () -> Int = { randomDelay() as Int }

    }
}
