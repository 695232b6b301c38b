/*
 * Names the two modes, creating a group or renaming one; @Keep keeps them through code shrinking.
 */
package com.mireno.app.ui.screens.groups.dialogs.newgroup

import androidx.annotation.Keep

@Keep
enum class NewGroupMode {
  NEW_GROUP,
  RENAME_GROUP
}
