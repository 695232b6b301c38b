package app.core

import android.content.Context
import android.util.Log

import com.google.android.play.core.install.InstallException

class InAppUpdater(context: Context) {
    val appUpdateManager: l6.b_2
    val updateType: UpdateType

    init {
        // The update manager factory is created once per process
        val factory = synchronized(l6.c_2::class.java) {
            // The check and assignment happen under the class lock so that concurrent
            // constructions share one factory. The application context is preferred, and the given
            // context is used only if it is null.
            if (l6.c_2.a == null) {
                val applicationContext = context.applicationContext
                l6.c_2.a = B9.a_2(le.u_2(applicationContext ?: context, 20))
            }
            l6.c_2.a
        }
        appUpdateManager = (factory.t as m6.c_2).zza() as l6.b_2
        updateType = UpdateType.FLEXIBLE
    }

    fun startUpdateFlow(activity: w1.b_2, listener: n6.a_2) {
        val manager = appUpdateManager as l6.e_2
        val packageName = manager.c.packageName
        val service = manager.a
        val connection = service.a
        val appUpdateInfo: j6.r_2
        // With no service connection, the result is an already-failed InstallException(-9) rather
        // than a query, and the callback is still attached to it.
        if (connection == null) {
            val logger = l6.j.e
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", Ei.z_2.d(logger.t, "onError(%d)", -9))
            }
            appUpdateInfo = U5.M6_2.d(InstallException(-9))
        } else {
            l6.j.e.c("requestUpdateInfo(%s)", packageName)
            val source = j6.j()
            val request = l6.f(service, source, packageName, source)
            connection.a().post(l6.f(connection, source, source, request, 2))
            appUpdateInfo = source.a
        }
        // The callback checks status and staleness before it registers the listener or starts a
        // flow.
        val listener = SessionCallback(
            capture1 = this,
            capture2 = listener,
            capture3 = appUpdateInfo,
            capture4 = activity,
            caseId = 0
        )
        appUpdateInfo.d(j6.k_2.a, ListenerAdapter(listener, 3))
    }

    fun completeUpdate(): j6.r_2 {
        val manager = appUpdateManager as l6.e_2
        val packageName = manager.c.packageName
        val service = manager.a
        val connection = service.a
        val result: j6.r_2
        // Uses the same no-connection fallback as startUpdateFlow.
        if (connection == null) {
            val logger = l6.j.e
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", Ei.z_2.d(logger.t, "onError(%d)", -9))
            }
            result = U5.M6_2.d(InstallException(-9))
        } else {
            l6.j.e.c("completeUpdate(%s)", packageName)
            val source = j6.j()
            val request = l6.f(service, source, source, packageName, 1)
            connection.a().post(l6.f(connection, source, source, request, 2))
            result = source.a
        }
        return result
    }

    fun unregisterListener(listener: n6.a_2) {
        val manager = appUpdateManager as l6.e_2
        // Locks are taken in the same order as in registration, manager first and then registry,
        // so the two paths cannot deadlock each other.
        synchronized(manager) {
            val registry = manager.b
            synchronized(registry) {
                registry.a.c("unregisterListener")
                registry.d.remove(listener)
                registry.a()
            }
        }
    }
}
