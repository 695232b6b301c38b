/*
 * Wraps a class id and array depth as one ValueWrapper case, printed as NormalClass(value=...).
 */
package app.flow

data class NormalClassValue(val value: ClassLiteralData) : ValueWrapper() {
    override fun toString(): String = "NormalClass(value=$value)"
}
