/*
 * Converts a Gson JsonObject into a ContextProvider. Id, name and email are read as strings, and a
 * missing or JSON null field gives null. Each entry whose key is not in
 * ContextProvider.reservedKeys is copied into traits. The three listed runtime exceptions are
 * rethrown as JsonParseException, with the original as cause.
 */
package app.util2

import app.user.ContextProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.util.LinkedHashMap

fun JsonObject.parseUserInfo(): ContextProvider {
    return try {
        val id = this.get("id")?.takeIf { !it.isJsonNull }?.getAsString()
        val name = this.get("name")?.takeIf { !it.isJsonNull }?.getAsString()
        val email = this.get("email")?.takeIf { !it.isJsonNull }?.getAsString()
        // LinkedHashMap keeps the JSON entry order, and values stay as JsonElement.
        val traits: MutableMap<Any?, Any?> = LinkedHashMap()
        for ((key, value) in this.entrySet()) {
            if (key !in ContextProvider.reservedKeys) {
                traits[key] = value
            }
        }
        ContextProvider(id, name, email, traits)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type UserInfo", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type UserInfo", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type UserInfo", e)
    }
}
