package app.sydalia

/** The name the invite form's loaders and handlers use for [FlagScope], the type of a [SydaLiaState]. */
typealias InviteVisitorStateType = FlagScope
