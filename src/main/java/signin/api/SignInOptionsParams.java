package signin.api;

/**
 * The extra parameters that SignInOptions' constructor takes and does not keep. Sign-in through
 * Play services is not rebuilt, so this holds nothing.
 */
public final class SignInOptionsParams {
}
