/*
 * Abstract base for Flow implementations, adding no members of its own.
 */
package app.flow

abstract class AbstractFlow<T> : Flow<T>
