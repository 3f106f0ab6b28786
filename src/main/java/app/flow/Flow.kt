/*
 * Type for flows of T values; it declares no members.
 */
package app.flow

interface Flow<T>
