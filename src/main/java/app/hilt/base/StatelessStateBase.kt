package app.hilt.base

/**
 * Base of the group menu actions (the StatelessSingleton* objects); the group action collector
 * handles each one.
 */
abstract class StatelessStateBase
