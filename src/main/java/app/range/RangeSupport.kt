/*
 * Empty open base class with no members, available for subclassing.
 */
package app.range

open class RangeSupport
