// Stand-in for the Play-services sign-in internal that signin.api.SignInClient.onSignInResult
// receives (the callbacks told of a sign-in's outcome). Sign-in through Play services is not
// rebuilt, so it carries nothing.
package signinclient;

public interface SignInCallbacks {
}
