package app.listeners

/**
 * onTextEntered receives the text the user entered; onDone carries no value at all.
 */
interface TextActionListener {
    fun onDone()
    fun onTextEntered(text: String?)
}
