package collection;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** At least one value is true (e.g. any permission of a request was granted). */
    public static boolean containsTrue(Collection<Boolean> values) {
        return values != null && values.contains(Boolean.TRUE);
    }
}
