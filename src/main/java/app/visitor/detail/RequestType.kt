package app.visitor.detail

/** Where the visitor detail screen stands: idle, waiting on a request, or done and closing. */
enum class RequestType {
    BASE,
    LOADING,
    FINISH,
}
