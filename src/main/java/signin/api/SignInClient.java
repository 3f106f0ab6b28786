/*
 * Api.Client extended with session start and stop, plus sign-in result and completion hooks.
 */
package signin.api;

import com.google.android.gms.common.api.Api;
import internal.Membership;
import signinclient.SignInCallbacks;

public interface SignInClient extends Api.Client {
    void startSession();

    void onSignInResult(SignInCallbacks callbacks);

    void onSignInComplete(Membership membership, boolean flag);

    void stopSession();
}
