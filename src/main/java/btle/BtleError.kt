package btle

/**
 * A failure of the Bluetooth setup connection.
 */
class BtleError(val type: Type) {
    enum class Type {
        /** The app was closed while the connection was in use. */
        APP_CLOSE
    }
}
