package app.envoy.ui

/** What the bottom-navigation shell has to do next (StateEffectHandler renders each; BASE renders nothing). */
enum class CardKind {
    BASE,
    DEEP_LINK,
    PRIVACY_POLICY,
    REFRESH_NAVIGATION,
    PROFILE_NOTICE_CHANGED,
    ERROR,
    UPDATE_AVAILABLE,
    POP_BACKSTACK,
    CARD_CLICK,
    DISMISS_CHATBOX,
}
