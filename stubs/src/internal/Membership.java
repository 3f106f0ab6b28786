// Stand-in for the Play-services sign-in internal that signin.api.SignInClient.onSignInComplete
// receives (the account accessor of a completed sign-in). Sign-in through Play services is not
// rebuilt, so it carries nothing.
package internal;

public interface Membership {
}
