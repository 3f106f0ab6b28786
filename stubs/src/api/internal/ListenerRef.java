// Stand-in for the Play-services holder of a registered listener; its Key names the registration
// so it can be removed again.
package api.internal;

import androidx.annotation.Nullable;

public class ListenerRef<L> {
    @Nullable
    public volatile L listener;
    @Nullable
    public final Key<L> key;

    public ListenerRef(L listener, @Nullable Key<L> key) {
        this.listener = listener;
        this.key = key;
    }

    public static final class Key<L> {
        public final L listener;
        public final String type;

        public Key(L listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            return obj instanceof Key && ((Key<?>) obj).listener == listener && ((Key<?>) obj).type.equals(type);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + type.hashCode();
        }
    }
}
