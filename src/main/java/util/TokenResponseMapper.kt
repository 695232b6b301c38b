package util

import com.mireno.data.core.models.TokenResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The account user data kept for a token response: the refresh token, company and token type, and
 * the two expiry moments (now plus the response's lifetimes) in the UTC form DateParser reads back.
 */
object TokenResponseMapper {
    @JvmStatic
    fun toMap(response: TokenResponse): Map<String, String> {
        val now = System.currentTimeMillis()
        return linkedMapOf(
            "refresh_token" to response.refreshToken,
            "company_id" to response.companyId,
            "token_type" to response.tokenType,
            "access_token_expires_at" to formatUtc(Date(now + response.expiresInSeconds * 1000L)),
            "refresh_token_expires_in" to formatUtc(Date(now + response.refreshTokenExpiresInSeconds * 1000L)),
        )
    }

    private fun formatUtc(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)
}
