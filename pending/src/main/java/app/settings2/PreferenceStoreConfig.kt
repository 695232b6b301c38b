/*
 * Supplies StoreConfig's mode and a storeLimit, both Int properties delegated to
 * ConfigFactory.intPreference.
 */
package app.settings2

import app.provider.factories.ConfigFactory

class PreferenceStoreConfig : StoreConfig {
    override val mode: Int by ConfigFactory.intPreference(2, "mode")
    val storeLimit: Int by ConfigFactory.intPreference(200, "limit")
}
