package app.device;

import com.google.gson.annotations.SerializedName;

/**
 * The hardware type of a device as the server sends it: {"id": 3, "name": "HomeCam View"}.
 * The id selects a {@link DeviceModel}.
 */
public class DeviceType {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public DeviceType() {
    }

    public DeviceType(DeviceModel model) {
        this.id = model.getId();
        this.name = model.getDisplayName();
    }

    /**
     * The device models and what their hardware has. The first-generation models are
     * CANARY_AIO, CANARY_FLEX and CANARY_VIEW; LAFAYETTE, KENMARE, IRVING and JANE are the newer
     * ones, which have current firmware features built in.
     */
    public enum DeviceModel {
        //          id  name           new    battery ethernet health 5GHz
        NONE(0, "HomeCam", false, false, false, false, false),
        CANARY_AIO(1, "HomeCam Pro", false, false, true, true, false),
        CANARY_FLEX(2, "HomeCam Flex", false, true, false, false, false),
        CANARY_VIEW(3, "HomeCam View", false, false, true, false, false),
        LAFAYETTE(4, "HomeCam Flex", true, true, false, false, true),
        KENMARE(5, "HomeCam Pro", true, false, true, true, true),
        IRVING(6, "HomeCam Pro", true, false, true, true, true),
        JANE(7, "HomeCam View", true, false, true, false, true);

        public final int typeId;
        private final String displayName;
        private final boolean newDevice;
        private final boolean battery;
        private final boolean ethernet;
        private final boolean homeHealth;
        private final boolean fiveGHz;

        DeviceModel(int typeId, String displayName, boolean newDevice, boolean battery,
                    boolean ethernet, boolean homeHealth, boolean fiveGHz) {
            this.typeId = typeId;
            this.displayName = displayName;
            this.newDevice = newDevice;
            this.battery = battery;
            this.ethernet = ethernet;
            this.homeHealth = homeHealth;
            this.fiveGHz = fiveGHz;
        }

        /** An unknown id gives NONE. */
        public static DeviceModel fromInteger(int id) {
            for (DeviceModel model : values()) {
                if (model.typeId == id) {
                    return model;
                }
            }
            return NONE;
        }

        public int getId() {
            return typeId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public boolean isNewDevice() {
            return newDevice;
        }

        public boolean hasNewWatchLive() {
            return newDevice;
        }

        public boolean canRotate() {
            return newDevice;
        }

        public boolean hasSiren() {
            return this != NONE;
        }

        public boolean hasWifi() {
            return this != NONE;
        }

        public boolean hasBattery() {
            return battery;
        }

        /** The battery-powered form factor. */
        public boolean isCanaryForm() {
            return battery;
        }

        public boolean hasEthernet() {
            return ethernet;
        }

        public boolean hasHomeHealth() {
            return homeHealth;
        }

        public boolean hasFiveGHz() {
            return fiveGHz;
        }

        /**
         * The model as the setup screens pass it around, by its type id.
         */
        public static final class Type {
            private final DeviceModel model;

            private Type(DeviceModel model) {
                this.model = model;
            }

            public static Type fromInteger(int id) {
                return new Type(DeviceModel.fromInteger(id));
            }

            public boolean hasFiveGHz() {
                return model.hasFiveGHz();
            }
        }
    }

    /**
     * The models under their short name.
     */
    public static final class Model {
        public static final DeviceModel CANARY_AIO = DeviceModel.CANARY_AIO;
        public static final DeviceModel CANARY_FLEX = DeviceModel.CANARY_FLEX;
        public static final DeviceModel CANARY_VIEW = DeviceModel.CANARY_VIEW;
        public static final DeviceModel LAFAYETTE = DeviceModel.LAFAYETTE;
        public static final DeviceModel IRVING = DeviceModel.IRVING;
        public static final DeviceModel JANE = DeviceModel.JANE;

        private Model() {
        }
    }
}
