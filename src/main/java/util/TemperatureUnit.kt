package util

/**
 * The unit a temperature is given in.
 */
enum class TemperatureUnit {
    CELSIUS,
    FAHRENHEIT
}
