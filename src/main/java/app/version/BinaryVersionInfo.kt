/*
 * Holds a version as a list of ints, with -1 for any of major, minor or patch that is missing.
 * Numbers after the third go into extraNumbers, and more than 1024 numbers make construction fail.
 * Equality and hashing use major, minor, patch and the extras, and require the same concrete
 * class. isAtLeast compares only the first three numbers, and toString prints the numbers up to
 * the first -1.
 */
package app.version

abstract class BinaryVersionInfo(vararg numbers: Int) {
    val versionNumbers = numbers

    /**
     * For example, a version built from the single number 2 has minor -1 and patch -1.
     */
    val major = numbers.getOrElse(0) { -1 }
    val minor = numbers.getOrElse(1) { -1 }
    val patch = numbers.getOrElse(2) { -1 }

    // Numbers after major.minor.patch; at most 1024 numbers are accepted in total.
    val extraNumbers: List<Int> = if (numbers.size <= 3) {
        emptyList()
    } else if (numbers.size <= 1024) {
        // toList copies the subList view, so extraNumbers does not depend on the vararg array.
        val extra = numbers.asList().subList(3, numbers.size).toList()
        extra
    } else {
        throw IllegalArgumentException(
            "BinaryVersion with length more than 1024 are not " +
                    "supported. Provided length ${numbers.size}."
        )
    }

    final override fun equals(other: Any?): Boolean {
        // Comparing javaClass makes two different subclasses with the same numbers unequal.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val version = other as BinaryVersionInfo
        return major == version.major &&
                minor == version.minor &&
                patch == version.patch &&
                extraNumbers == version.extraNumbers
    }

    /**
     * Compares in order major, then minor, then patch, and ignores extraNumbers. For example,
     * 1.4.2 against (1, 3, 9) is true because of the minor number, and against (1, 4, 3) it is
     * false.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        when {
            this.major > major -> {
                return true
            }
            this.major < major -> {
                return false
            }
        } // this.major == major
        when {
            this.minor > minor -> {
                return true
            }
            this.minor < minor -> {
                return false
            }
        } // this.minor == minor
        return this.patch >= patch
    }

    final override fun hashCode(): Int {
        // Built from the same fields as equals, so equal versions give equal hashes.
        var hash = major
        hash += 31 * hash + minor
        hash += 31 * hash + patch
        hash += 31 * hash + extraNumbers.hashCode()
        return hash
    }

    final override fun toString(): String {
        val sb = mutableListOf<Int>()
        for (num in versionNumbers) {
            if (num == -1) {
                break
            }
            sb.add(num)
        }
        return when {
            sb.isEmpty() -> "unknown"
            else -> sb.joinToString(".")
        }

    }
}
