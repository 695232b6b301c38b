package visitor.menu

/** What the visitor menu view model posts: each event is the menu's next state. */
typealias VisitorMenuEvent = VisitorMenuState
