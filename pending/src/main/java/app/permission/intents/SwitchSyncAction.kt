/*
 * Sets the push switch in the fragment's binding to the isTypeEnabled value captured from a
 * SettingsState and returns Unit; every type value performs this same update.
 */
package app.permission.intents

import kotlin.jvm.internal.Lambda

class SwitchSyncAction(private val fragment: SettingsFragment,
                       private val setting: SettingsState,
                       private val type: Int) :
    Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (this.type) {
            0 -> {
                this.fragment.binding.pushSwitchView.setSwitchChecked(this.setting.isTypeEnabled)
                return Unit
            }
            else -> {
                this.fragment.binding.pushSwitchView.setSwitchChecked(this.setting.isTypeEnabled)
                return Unit
            }
        }
    }
}
