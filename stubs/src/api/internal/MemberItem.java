// Stand-in for the Play-services key that names one API (with its options) among the results a
// task waits for (ConnectionResultTracker, KeyTaskHolder).
package api.internal;

import androidx.annotation.Nullable;

import api.ApiSpec;

import java.util.Arrays;

public final class MemberItem<O> {
    private final ApiSpec<O> api;
    @Nullable
    private final O options;

    public MemberItem(ApiSpec<O> api, @Nullable O options) {
        this.api = api;
        this.options = options;
    }

    public String getName() {
        return api.getName();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof MemberItem)) {
            return false;
        }
        MemberItem<?> other = (MemberItem<?>) obj;
        return other.api == api && (options == null ? other.options == null : options.equals(other.options));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{api, options});
    }
}
