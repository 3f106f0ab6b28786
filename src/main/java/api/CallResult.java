package api;

import com.google.android.gms.common.api.Result;

/**
 * The result of a call queued on a Play-services client connection (ClientConnectionManager):
 * Play services' own Result.
 */
public interface CallResult extends Result {
}
