/*
 * Because kind is always 1, toString returns the subclass's simple name and hashCode hashes that
 * name.
 */
package app.util2

public abstract class SimpleNameBase {

	override fun hashCode(): Int {
		return when(kind) {
			1 -> toString().hashCode()
			else -> super.hashCode()
		}
	}

	override fun toString(): String {
		return when(kind) {
			1 -> this::class.simpleName
			else -> super.toString()
		}!!
	}

	@JvmField
	val kind = 1
}
