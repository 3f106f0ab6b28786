package app.emergency;

/**
 * Posted when a location's emergency numbers were loaded or changed.
 */
public class EmergencyNumbersUpdate {
    public final String policeNumber;
    public final String fireNumber;
    public final String emsNumber;

    public EmergencyNumbersUpdate(String policeNumber, String fireNumber, String emsNumber) {
        this.policeNumber = policeNumber;
        this.fireNumber = fireNumber;
        this.emsNumber = emsNumber;
    }
}
