/*
 * Mutable holder for two optional strings, both null until set.
 */
package app.model2

class StringPair {
    var firstValue: String? = null

    var secondValue: String? = null
}
