package app.listeners

/**
 * onTextChanged always receives non-null text; onDone carries no value at all.
 */
interface TextActionListener {
    fun onDone()
    fun onTextChanged(text: String)
}
