package app.animation;

/**
 * Sensor readings from the API's units into the ones the signed-in customer reads.
 */
public final class UnitConversion {

    private UnitConversion() {
    }

    /** A temperature reading (Celsius) in the customer's unit; see MathUtils.convertTemperature. */
    public static Float convertUnits(Float celsius) {
        return MathUtils.convertTemperature(celsius);
    }
}
