package app.core

import android.content.Context
import android.telephony.TelephonyManager
import app.util2.synchronizedLazy
import com.google.i18n.phonenumbers.NumberParseException
import java.util.Locale
import timber.log.Timber
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneRegionResolver {
    val phoneUtil = synchronizedLazy(SingletonProvider.DEFAULT_INSTANCE)

    fun getCountryCode(number: String): Int? {
        return try {
            val numberProto = (phoneUtil.value as PhoneNumberUtil).parse(number, null)
            // A number that parses but fails this check yields null, just as a parse error does.
            if (!(phoneUtil.value as PhoneNumberUtil).isValidNumber(numberProto)) null
            else
            numberProto.countryCode
        } catch (_: NumberParseException) {
            null
        }
    }

    companion object {
        @JvmStatic
        fun detectCountryCode(context: Context): String {
            // Lookup order is SIM country, then network country, then the device locale; a failure
            // or an empty value falls through to the next step.
            val simCountryCode = try {
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
            } catch (e: Exception) {
                Timber.e(e); null
            }

            val networkCountryIso = if (simCountryCode.isNullOrEmpty()) {
                try {
                    (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
                } catch (e: Exception) {
                    Timber.e(e); null
                }
            } else {
                // Telephony codes are lowercase, while the locale fallback is uppercase.
                simCountryCode
            }

            if (networkCountryIso.isNullOrEmpty()) {
                // This may be empty when the default locale has no country.
                return Locale.getDefault().country
            }

            return networkCountryIso
        }
    }
}
