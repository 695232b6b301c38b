package app.views

import app.core.CircleOutlineProvider

/**
 * The round outline of avatar images.
 */
typealias AvatarOutlineProvider = CircleOutlineProvider
