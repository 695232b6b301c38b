package filterselector

/** Step of the map filter selector's state; the state parcel stores it by name. */
enum class FilterSelectorType {
    BASE,
}
