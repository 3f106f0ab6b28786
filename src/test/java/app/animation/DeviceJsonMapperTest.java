/*
 * Checks that DeviceJsonMapper writes a Date field as the API's UTC ISO-8601 string and reads it
 * back to the same instant, both for one object and for a JSON array read into a list.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceJsonMapperTest {

    static class Sample {
        String name;
        Date updated;
    }

    @Test
    public void roundTripKeepsFieldsWithDatesInTheApiForm() {
        Sample sample = new Sample();
        sample.name = "Hall";
        sample.updated = new Date(1714566896000L);

        String json = DeviceJsonMapper.toJson(sample);
        // The JSON text is the failure message, so a mismatch shows what was written.
        assertTrue(json, json.contains("\"updated\":\"2024-05-01T12:34:56Z\""));

        Sample back = DeviceJsonMapper.fromJson(json, Sample.class);
        assertEquals("Hall", back.name);
        assertEquals(sample.updated, back.updated);

        List<Sample> list = DeviceJsonMapper.fromJsonList(Sample[].class, "[" + json + "," + json + "]");
        assertEquals(2, list.size());
        assertEquals(sample.updated, list.get(1).updated);
    }
}
