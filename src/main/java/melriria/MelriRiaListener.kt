package melriria

import app.autosignin.adapter.ItemListener

/**
 * Item listener of the floor picker rows; keeps the fragment it was created for, whose view
 * models the row click updates.
 */
class MelriRiaListener(val dialog: MelriRiaFragment) : ItemListener
