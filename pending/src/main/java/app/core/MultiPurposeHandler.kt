/*
 * Groups unrelated callbacks in one class: registrar component listing, Timber failure logging, a
 * kind-switched run action, hex id generation from bytes filled by Yg.f, per-session resetting of
 * user attributes, cleanup and launch-trace handling in accept, and session wrapping or UTF-8
 * event serialisation in apply. An instance's behaviour is fixed by the kind given at
 * construction, so the kind passed must match the interface the instance is used as. The class
 * keeps no state besides kind.
 */
package app.core

import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.instabug.library.model.session.NullSessionException
import com.instabug.library.model.session.SessionLocalEntity
import java.nio.charset.Charset
import java.util.UUID
import timber.log.Timber
import com.instabug.library.util.InstabugSDKLogger
import S6.E0_2
import T5.x5_2

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour of the
 * callbacks that have more than one.
 */
class MultiPurposeHandler(private val kind: Int) :
    j6.f,
    Cb.d,
    Fg.b_2,
    Fg.a_2,
    Xc.b_2,
    L6.f,
    Hd.a_2,
    L6.g,
    j7.a_2,
    Yg.c_2,
    g5.e_2 {

    /**
     * Returns the registrar's component list unchanged.
     */
    override fun a(component: ComponentRegistrar) = component.getComponents()

    /**
     * Failures are only logged; nothing is rethrown to the caller.
     */
    override fun onFailure(e: Exception) {
        Timber.e(e)
    }

    /**
     * Kind 6 calls pe.d.b(true) and logs; every other kind hands a new B9.b_2(1) to xe.a_2.j.
     */
    override fun run() {
        when (kind) {
            6 -> {
                pe.d.b(true)
                InstabugSDKLogger.d("IBG-Core", "logoutUser")
            }
            else -> xe.a_2.j(B9.b_2(1))
        }
    }

    override fun c(): Any {
        when (kind) {
            27 -> {
                // Random 64-bit id rendered as 16 hex characters.
                val gen = Yg.g.a.get() as Yg.f
                val bytes = ByteArray(8)
                gen.c(bytes)
                // Forces the high nibble of byte 6 to 4 and keeps the low nibble, e.g. 0xA7
                // becomes 0x47.
                bytes[6] = ((bytes[6].toInt() and 0x0F) or 0x40).toByte()
                var id = 0L
                // Packs the bytes big-endian, byte 0 ending in the top 8 bits; masking with 255
                // stops a negative byte such as -1 from sign-extending over the bits already
                // shifted in.
                for (i in 0 until 8) id = id shl 8 or (bytes[i].toLong() and 255L)
                val chars = CharArray(16)
                Yg.i.a(chars, id)
                return String(chars)
            }
            else -> {
                // Random version 4 UUID rendered as 32 hex characters.
                val gen = Yg.g.a.get() as Yg.f
                val bytes = ByteArray(16)
                gen.c(bytes)
                // Sets the version nibble to 4 and, on byte 8, the top two bits to 10, e.g. 0x5C
                // becomes (0x5C and 0x3F) or 0x80 = 0x9C.
                bytes[6] = ((bytes[6].toInt() and 0x0F) or 0x40).toByte()
                bytes[8] = ((bytes[8].toInt() and 0x3F) or 0x80).toByte()
                var msb = 0L
                for (i in 0 until 8) msb = msb shl 8 or (bytes[i].toLong() and 255L)
                var lsb = 0L
                for (i in 8 until 16) lsb = lsb shl 8 or (bytes[i].toLong() and 255L)
                // Round-tripping through UUID returns the same two halves, so msb and lsb are what
                // get written out.
                val uuid = UUID(msb, lsb)
                val mostSignificantBits = uuid.mostSignificantBits
                val leastSignificantBits = uuid.leastSignificantBits
                val chars = CharArray(32)
                Yg.i.a(chars, mostSignificantBits)
                // The sixteen lines below write lsb's nibbles from most to least significant as
                // indexes into digits; the first mask is 0xF000000000000000 written as a signed
                // Long, and ushr keeps each index in 0..15.
                val digits = Yg.i.a
                chars[16] = digits[((leastSignificantBits and -0x1000000000000000L) ushr 60).toInt()]
                chars[17] = digits[((leastSignificantBits and 0xf00000000000000L) ushr 56).toInt()]
                chars[18] = digits[((leastSignificantBits and 0xf0000000000000L) ushr 52).toInt()]
                chars[19] = digits[((leastSignificantBits and 0xf000000000000L) ushr 48).toInt()]
                chars[20] = digits[((leastSignificantBits and 0xf00000000000L) ushr 44).toInt()]
                chars[21] = digits[((leastSignificantBits and 0xf0000000000L) ushr 40).toInt()]
                chars[22] = digits[((leastSignificantBits and 0xf000000000L) ushr 36).toInt()]
                chars[23] = digits[((leastSignificantBits and 0xf00000000L) ushr 32).toInt()]
                chars[24] = digits[((leastSignificantBits and 0xf0000000L) ushr 28).toInt()]
                chars[25] = digits[((leastSignificantBits and 0xf000000L) ushr 24).toInt()]
                chars[26] = digits[((leastSignificantBits and 0xf00000L) ushr 20).toInt()]
                chars[27] = digits[((leastSignificantBits and 0xf0000L) ushr 16).toInt()]
                chars[28] = digits[((leastSignificantBits and 0xf000L) ushr 12).toInt()]
                chars[29] = digits[((leastSignificantBits and 0xf00L) ushr 8).toInt()]
                chars[30] = digits[((leastSignificantBits and 0xf0L) ushr 4).toInt()]
                chars[31] = digits[(leastSignificantBits and 0xfL).toInt()]
                return String(chars)
            }
        }
    }

    override fun create(d: L6.d): Any {
        // Any other L6.d implementation makes this cast throw ClassCastException.
        return AbtRegistrar.a(d as C5.g)
    }

    override fun b(c: j7.b_2) {}

    /**
     * Does nothing when De.c_2.f() returns an empty list. Otherwise x5_2.b receives the attributes
     * before they are reset, then each keeps its z.u object with v emptied, gets a fresh Ne.i(0)
     * as z, and the list is written back through De.c_2.e. The cast throws if f returns a list
     * that is not an ArrayList.
     */
    override fun d(sessionId: String) {
        val userAttributes = De.c_2.f()
        if (!userAttributes.isEmpty()) {
            x5_2.b(sessionId, userAttributes)
            for (attribute in userAttributes as ArrayList<Ee.a_2>) {
                val previousStateSession = attribute.z.u
                previousStateSession.v = ArrayList()
                attribute.z = Ne.i(0)
                attribute.z.u = previousStateSession
            }
            De.c_2.e(userAttributes)
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            9 -> Unit
            10 -> {
                // Null and empty lists stay silent; only a non-empty list logs the error.
                val list = value as List<*>?
                if (!list.isNullOrEmpty()) InstabugSDKLogger.e("IBG-Core", "Can't delete external visual user steps directory")
            }
            11 -> {
                val list = value as List<*>?
                if (!list.isNullOrEmpty()) InstabugSDKLogger.e("IBG-Core", "Can't clean internal visual user steps directory")
            }
            else -> {
                val state = value as Bb.v_2
                // Only switch-map entry 1 acts; other states are ignored.
                when (Eb.f.`$SwitchMap$Bb$v_2`[state.ordinal]) {
                    1 -> {
                        val runner = Rb.a_2.a
                        // Queues Ad.b_2(runner, 28) only when Bb.i.f() is true and Rb.a_2.l is
                        // false.
                        if (Bb.i.f() && !Rb.a_2.l) {
                            InstabugSDKLogger.v("IBG-Core", "Instabug enabled, flushing launch traces")
                            xe.a_2.i(Ad.b_2(runner, 28))
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun apply(input: Any?): Any {
        when (kind) {
            8 -> {
                // A null entity is not thrown: it comes back as a Kg.b_2 wrapping
                // NullSessionException with tag 1, while a present one is wrapped with tag 0.
                val sessionLocalEntity = input as SessionLocalEntity?
                return if (sessionLocalEntity != null) {
                    Kg.b_2(t7.c_2(sessionLocalEntity, 9), 0)
                } else {
                    Kg.b_2(NullSessionException("sessionLocalEntity can't be null!"), 1)
                }
            }
            else -> {
                // The event, null included, is passed to T6.a_2.a.p and the resulting string is
                // encoded as UTF-8 bytes.
                val event = input as E0_2?
                return T6.a_2.a.p(event).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    override fun l(): String {
        return when (kind) {
            // Both branches read S0.h.q().t, so kind does not change the result.
            16 -> S0.h.q().t
            else -> S0.h.q().t
        }
    }
}
