/*
 * A Binder stub base class whose onTransact behaviour is chosen by the integer mode given at
 * construction, so one class serves several remote callback interfaces. In modes 0, 1, 2, 3, 6 and
 * 7, onTransact first enforces the interface descriptor on application codes and passes larger
 * reserved codes to Binder's own handling. Modes 0, 1 and 2 forward to overridable hooks. Modes 3,
 * 6 and 7 decode the parcel inline and cast this to MapDelegateHolder, BundleCallback or
 * ReviewFlowHolder, so a subclass must implement the type that matches its mode. Any other mode
 * hands every call to Binder.
 */
package app.maps.stub

import android.app.PendingIntent
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BadParcelableException
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import app.bitmapcache.ConnectionCleanupTask
import app.card.actions.ActionRecord
import app.cache3.BundleCallback
import app.cache3.BundleCallbackBase
import app.graphql2.ReviewFlowHolder
import app.maps.MapDelegateHolder
import app.maps.MapDelegateProxy
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.maps.model.LatLng
import timber.log.Timber
import java.io.IOException

abstract class RemoteStub : Binder, IInterface {
    /**
     * Fixed at construction; it selects the onTransact branch for the object's whole lifetime.
     */
    val mode: Int

    /**
     * Attaches no interface; only the other constructor registers a descriptor.
     */
    constructor(mode: Int) {
        this.mode = mode
    }

    /**
     * Registers this object as the local interface for descriptor, so queryLocalInterface in the
     * same process returns it directly instead of a proxy.
     */
    constructor(descriptor: String, mode: Int) {
        this.mode = mode
        when (mode) {
            1 -> attachInterface(this, descriptor)
            2 -> attachInterface(this, descriptor)
            else -> attachInterface(this, descriptor)
        }
    }

    override fun asBinder(): IBinder = this

    /**
     * Returns true when the call was handled; false tells Binder the code was not recognised.
     */
    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        return when (mode) {
            1 -> {
                // Codes up to 0xffffff (LAST_CALL_TRANSACTION) are application transactions and
                // must carry the matching descriptor. Larger codes are Binder's reserved ones,
                // such as INTERFACE_TRANSACTION, which super.onTransact answers.
                if (code <= 0xffffff) {
                    data.enforceInterface(interfaceDescriptor)
                } else {
                    // A reserved code that Binder doesn't handle still falls through to this
                    // mode's dispatch.
                    val handled = super.onTransact(code, data, reply, flags)
                    if (handled) {
                        return true
                    }
                }
                // The default hook returns false, so a mode 1 subclass handles codes only by
                // overriding dispatchTransactOther.
                dispatchTransactOther(code, data, reply)
            }
            2 -> {
                if (code <= 0xffffff) {
                    data.enforceInterface(interfaceDescriptor)
                } else {
                    val handled = super.onTransact(code, data, reply, flags)
                    if (handled) {
                        return true
                    }
                }
                // The argument order differs from dispatchTransact: the parcel comes first, then
                // the code.
                handleTransactCode(data, code)
            }
            3 -> {
                // Map-ready callback
                if (code <= 0xffffff) {
                    data.enforceInterface(interfaceDescriptor)
                } else {
                    val handled = super.onTransact(code, data, reply, flags)
                    if (handled) {
                        return true
                    }
                }

                val holder = this as MapDelegateHolder
                // Only FIRST_TRANSACTION carries the map delegate; every other code returns false.
                if (code == IBinder.FIRST_TRANSACTION) {
                    // A null binder gives a null delegate, which is still passed on to build the
                    // map.
                    val binderArg = data.readStrongBinder()
                    val delegate: MapDelegateProxy?
                    if (binderArg == null) {
                        delegate = null
                    } else {
                        // A binder from the same process returns its local MapDelegateProxy;
                        // otherwise a new proxy wraps the remote binder.
                        val localInterface = binderArg.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate")
                        if (localInterface is MapDelegateProxy) {
                            delegate = localInterface
                        } else {
                            delegate = MapDelegateProxy(binderArg, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3)
                        }
                    }
                    // Leftover bytes mean the sender wrote more than this reader consumes.
                    // Rejecting them keeps the caller's and the stub's layouts in step.
                    val remaining = data.dataAvail()
                    if (remaining > 0) {
                        throw BadParcelableException("Parcel data not fully consumed, unread size: $remaining")
                    }
                    val map = C1_2(delegate)
                    val callback = holder.callback
                    val fragment = callback.fragment
                    val visitor = callback.visitor
                    val view = callback.view
                    // The map is stored on the fragment before any location is shown or hidden.
                    fragment.googleMap = map
                    // Coordinates take priority over the address. Geocoding runs only when
                    // latitude or longitude is missing and an address is present.
                    if (visitor.locationLatitude != null && visitor.locationLongitude != null) {
                        fragment.showLocation(
                            LatLng(visitor.locationLatitude!!, visitor.locationLongitude!!),
                            visitor.locationName
                        )
                    } else if (visitor.locationAddress != null) {
                        val geocoder = Geocoder(view.context)
                        val connectivityManager = view.context.getSystemService("connectivity") as ConnectivityManager
                        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                        // Geocoding needs a network connection
                        val address: Address? = if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            try {
                                // Asks for at most one match and takes the first. A null or empty
                                // list, an IOException (logged) or no connected network all lead
                                // to hideLocation.
                                geocoder.getFromLocationName(visitor.locationAddress!!, 1)?.firstOrNull()
                            } catch (e: IOException) {
                                Timber.e(e)
                                null
                            }
                        } else {
                            null
                        }
                        if (address != null) {
                            fragment.showLocation(LatLng(address.latitude, address.longitude), visitor.locationName)
                        } else {
                            fragment.hideLocation()
                        }
                    } else {
                        fragment.hideLocation()
                    }
                    // Writes the no-exception header that the caller's proxy reads before any
                    // result.
                    reply!!.writeNoException()
                    return true
                }
                false
            }
            6 -> {
                // Bundle callback
                if (code <= 0xffffff) {
                    data.enforceInterface(interfaceDescriptor)
                } else {
                    val handled = super.onTransact(code, data, reply, flags)
                    if (handled) {
                        return true
                    }
                }

                // Codes 2 and 3 carry the same payload, an optional Bundle, and differ only in
                // which callback receives it.
                val base: BundleCallbackBase = this as BundleCallback
                when (code) {
                    2 -> {
                        // A nonzero int marks that a Bundle follows; zero means null, the usual
                        // Parcel convention for nullable parcelables.
                        val hasCheck = data.readInt()
                        var bundle: Bundle? = null
                        if (hasCheck != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data)
                        }
                        val remaining = data.dataAvail()
                        if (remaining > 0) {
                            throw BadParcelableException("Parcel data not fully consumed, unread size: $remaining")
                        }
                        base.onBundleResult(bundle)
                        return true
                    }
                    3 -> {
                        val hasCheck = data.readInt()
                        var bundle: Bundle? = null
                        if (hasCheck != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data)
                        }
                        val remaining = data.dataAvail()
                        if (remaining > 0) {
                            throw BadParcelableException("Parcel data not fully consumed, unread size: $remaining")
                        }
                        base.onBundleComplete(bundle)
                        return true
                    }
                    else -> return false
                }
            }
            7 -> {
                // InAppReview callback
                if (code <= 0xffffff) {
                    data.enforceInterface(interfaceDescriptor)
                } else {
                    val handled = super.onTransact(code, data, reply, flags)
                    if (handled) {
                        return true
                    }
                }

                // Only code 2 is handled; it carries the Bundle for the launch-review-flow result.
                val receiver = this as ReviewFlowHolder
                if (code == 2) {
                    val hasCheck = data.readInt()
                    var bundle: Bundle? = null
                    if (hasCheck != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data)
                    }
                    val remaining = data.dataAvail()
                    if (remaining > 0) {
                        throw BadParcelableException("Parcel data not fully consumed, unread size: $remaining")
                    }

                    // Release the review service connection unless other calls still use it
                    val connection = receiver.reviewService.connection
                    // The pending task is removed under the connection lock before the active-call
                    // count is checked.
                    if (connection != null) {
                        val task = receiver.taskSource
                        synchronized(connection.lock) {
                            connection.pendingTasks.remove(task)
                        }
                        val keepOpen = synchronized(connection.lock) {
                            // The counter is decremented only when it is positive. Example: with 2
                            // active calls it drops to 1 and the connection stays open; with 1 it
                            // drops to 0 and cleanup is posted; with 0 it stays at 0 and cleanup
                            // is still posted.
                            if (connection.activeCalls.get() > 0 && connection.activeCalls.decrementAndGet() > 0) {
                                connection.logger.info("Leaving the connection open for other ongoing calls.")
                                true
                            } else {
                                false
                            }
                        }
                        if (!keepOpen) {
                            // Cleanup is posted to the connection's handler, so it runs on that
                            // handler's thread rather than inline here.
                            connection.handler().post(ConnectionCleanupTask(connection, 0))
                        }
                    }

                    receiver.logger.info("onGetLaunchReviewFlowInfo")
                    // The Bundle must hold a PendingIntent under confirmation_intent; getBoolean
                    // gives false when is_review_no_op is absent.
                    val intent = bundle!!.get("confirmation_intent") as PendingIntent
                    val isNoOp = bundle.getBoolean("is_review_no_op")
                    // The intent and the no-op flag are packed into an ActionRecord and delivered
                    // to the waiting task source.
                    receiver.taskSource.trySetResult(ActionRecord(intent, isNoOp))
                    return true
                }
                return false
            }
            0 -> {
                // Standard interface-descriptor convention
                if (code <= 0xffffff) {
                    data.enforceInterface(interfaceDescriptor)
                } else {
                    val handled = super.onTransact(code, data, reply, flags)
                    if (handled) {
                        return true
                    }
                }
                // In mode 0 the subclass's dispatchTransact result becomes the handled flag
                // returned to Binder.
                return dispatchTransact(code, data, reply)
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
    }

    /**
     * In mode 1 this default leaves every application code unhandled.
     */
    open fun dispatchTransactOther(code: Int, data: Parcel, reply: Parcel?): Boolean {
        return false
    }

    /**
     * Abstract, so every concrete subclass must implement both this and handleTransactCode, even
     * though only mode 0 calls this one and only mode 2 calls handleTransactCode.
     */
    abstract fun dispatchTransact(code: Int, data: Parcel, reply: Parcel?): Boolean

    abstract fun handleTransactCode(data: Parcel, code: Int): Boolean
}
