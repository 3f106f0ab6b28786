/*
 * Contract that pairs an analytics category with an action string for each screen enum.
 */
package app.navigation

interface ScreenAction {
    fun category(): String
    fun action(): String
}
