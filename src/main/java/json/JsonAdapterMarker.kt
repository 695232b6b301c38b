package json

/**
 * Marks a class whose @FromJson/@ToJson methods are handed to Moshi as an adapter.
 */
interface JsonAdapterMarker
