/*
 * Checks MathUtils temperature conversion, the display unit UnitConversion picks from the
 * signed-in customer, and the label DeviceCardViewHolder formats for a reading. signOut clears
 * CustomerSession after each test, since one test signs a customer in.
 */
package app.animation;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.Customer;
import app.account.CustomerSession;
import app.battery.BatteryStatus;
import app.viewholder.DeviceCardViewHolder;
import util.TemperatureUnit;

/** Thresholds are stored in Celsius; readings show in the customer's unit. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureTest {

    @After
    public void signOut() {
        CustomerSession.setCustomer(null);
    }

    @Test
    public void convertsBetweenUnitsRoundedHalfUp() {
        assertEquals(104.0f, MathUtils.convertTemperature(40f, TemperatureUnit.CELSIUS, TemperatureUnit.FAHRENHEIT, 1), 0f);
        // (20 - 32) × 5/9 is -6.666…, which one decimal place makes -6.7.
        assertEquals(-6.7f, MathUtils.convertTemperature(20f, TemperatureUnit.FAHRENHEIT, TemperatureUnit.CELSIUS, 1), 0f);
        // The same unit in and out still rounds: 21.46 to one place is 21.5.
        assertEquals(21.5f, MathUtils.convertTemperature(21.46f, TemperatureUnit.CELSIUS, TemperatureUnit.CELSIUS, 1), 0f);
    }

    @Test
    public void readingsFollowTheCustomersUnit() {
        // No one signed in: Fahrenheit.
        assertEquals(70.7f, UnitConversion.convertUnits(21.5f), 0.001f);

        Customer customer = new Customer();
        customer.setUseCelsius(true);
        CustomerSession.setCustomer(customer);
        assertEquals(21.5f, UnitConversion.convertUnits(21.5f), 0f);
    }

    @Test
    public void aReadingShowsInTheUnitItsLabelNames() {
        BatteryStatus reading = new BatteryStatus();
        reading.value = 20f;
        // The boolean picks the label's unit: true shows 20°C as stored, false converts it to 68°F
        // (20 × 9/5 + 32).
        assertEquals("20\u00B0C", DeviceCardViewHolder.formatTemperature(RuntimeEnvironment.getApplication(), reading, true));
        assertEquals("68\u00B0F", DeviceCardViewHolder.formatTemperature(RuntimeEnvironment.getApplication(), reading, false));
    }
}
