/*
 * Pairs a __typename with the ThemeFragment fields of the same object.
 */
package app.graphql

import app.graphql.fragment.ThemeFragment

data class Theme  (
  val `__typename`: String,
  val themeFragment: ThemeFragment
)
