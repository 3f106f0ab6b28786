/*
 * Mutable holder for a screen's title, subtitle, position, total and loading and failure flags.
 */
package state

class DisplayState {
    var total = 0

    var title = ""
    var position = 0
    var subtitle = ""

    var isLoading = false

    var failed = false
}
