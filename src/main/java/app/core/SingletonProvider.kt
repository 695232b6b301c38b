/*
 * Kind 0 supplies PhoneNumberUtil's shared instance and any other kind Unit; DEFAULT_INSTANCE
 * backs PhoneRegionResolver's lazy phoneUtil.
 */
package app.core

import com.google.i18n.phonenumbers.PhoneNumberUtil

class SingletonProvider(
    private val arity: Int,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> PhoneNumberUtil.getInstance()
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = SingletonProvider(0, 0)

        @JvmField
        val UNIT_INSTANCE = SingletonProvider(0, 1)
    }
}
