package app.models.convert

import app.resources.GeneralUtils

/**
 * Any ideographic or Hangul character makes a name multi-word; otherwise it needs two or more
 * space-separated words.
 */
internal fun isMultiWordName(fullName: String): Boolean {
  // Walk the name by code point so characters outside the BMP are checked too
  var index = 0
  while (index < fullName.length) {
    val codePoint = Character.codePointAt(fullName, index)
    if (Character.isIdeographic(codePoint) || GeneralUtils.HANGUL_BLOCKS.contains(Character.UnicodeBlock.of(codePoint))) {
      return true
    }
    index += Character.charCount(codePoint)
  }
  return fullName.split(" ").filter { it.isNotBlank() }.size > 1
}
