package app.poi.sheet

/**
 * What the point-of-interest sheet shows.
 */
enum class Category {
    BASE
}
