/*
 * Result subtype with no members, implemented by CancelledResult, ErrorResult, MapResult,
 * NoOpResult.
 */
package app.core6;

public interface Outcome extends Result {}
