/*
 * Identity function object: hands back the same string it receives, for spots expecting (String)
 * -> String.
 */
package employeedetail

internal object StringIdentity : (String) -> String {
    override fun invoke(value: String): String = value
}
