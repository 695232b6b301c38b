/*
 * Holds one renderer option as a delegated property whose value can be read at any time but
 * changed only while the shared options state is not read-only; a write after that throws
 * IllegalStateException.
 */
package rendering

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class RendererOptionProperty(
    private var value: Any?,
    private val options: RendererOptionsState
) : ReadWriteProperty<Any?, Any?> {

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        if (options.readOnly) {
            throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
        }
        this.value = value
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return value
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
