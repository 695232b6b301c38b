package tokens

/** Token store that EnvoySignInService is injected with; the first commit calls no member of it. */
class TokenRepository
