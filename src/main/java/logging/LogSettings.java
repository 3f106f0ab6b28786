package logging;

import android.util.Log;

/** Whether the network observers log, and from which android.util.Log level up. */
public final class LogSettings {

    public static final class Config {
        private final boolean enabled;
        private final int minLevel;

        public Config(boolean enabled, int minLevel) {
            this.enabled = enabled;
            this.minLevel = minLevel;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public int minLevel() {
            return minLevel;
        }
    }

    /** Off unless a build switches it on. */
    public static Config config = new Config(false, Log.DEBUG);

    private LogSettings() {
    }
}
