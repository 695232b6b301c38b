package app.graphql

/**
 * A module instance the singleton component is built with and keeps. Its providers live in the
 * component's [ProviderFactory] switch, so it carries no state of its own.
 */
class ApplicationModule
