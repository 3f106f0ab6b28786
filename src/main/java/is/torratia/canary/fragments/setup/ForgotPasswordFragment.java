/*
 * Lets a user ask for a password-reset email for an address passed in when the fragment is
 * created. onViewCreated fills the email field from the arguments and binds validation, so
 * validity changes reach onValidityChanged and set the host footer. onBackNavigated hides the
 * keyboard, shows a loading dialog and sends the reset request. Both callbacks clear that loading
 * state before they show a dialog. After a successful request, confirming the dialog goes to login
 * if a token is stored, or otherwise pops back to the previous screen.
 */
package is.torratia.canary.fragments.setup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import analytics.ScreenName;

import api.CustomerApi;

import auth.TokenStore;

import app.databinding.ForgotPasswordSetupBinding;

import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import util.ActivityNavigator;
import app.animation.UriUtils;
import util.DialogUtils;

public class ForgotPasswordFragment extends SetUpBaseFragment
    implements StackFragment.ValidationListener {

    /**
     * The email travels in the arguments under "emailText", which onViewCreated reads back, so
     * that key must match there.
     */
    public static ForgotPasswordFragment newInstance(String emailText) {
        ForgotPasswordFragment forgotPasswordSetupFragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        args.putString("emailText", emailText);
        forgotPasswordSetupFragment.setArguments(args);
        return forgotPasswordSetupFragment;
    }

    public ForgotPasswordSetupBinding binding;

    /**
     * Sends whatever the email field holds when called; the loading dialog shown by
     * onBackNavigated is only dismissed by one of the two callbacks below.
     */
    private void requestPasswordReset() {
        CustomerApi.resetPassword(binding.emailField.getText(),
            new Callback<Void>() {
                @Override
                public void success(Void customer, Response response) {
                    showLoading(false, null);
                    // The response can arrive after the fragment has left its activity; returning
                    // here keeps requireContext, which throws when detached, from being reached.
                    if (getActivity() == null) {
                        return;
                    }
                    DialogUtils.showHeaderOkDialog(requireContext(),
                        getString(R.string.reset_password_follow_up), v -> {
                            // A stored token decides the exit: with one, the user is sent to
                            // login; without one, this screen is popped to return to the previous
                            // one.
                            if (TokenStore.hasToken()) {
                                ActivityNavigator.navigateToLogin(getActivity());
                            } else {
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        });
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    showLoading(false, null);
                    if (getActivity() == null) {
                        return;
                    }
                    // If the error body can't be parsed, the JSONException is swallowed and no
                    // error dialog appears, though loading was already cleared.
                    try {
                        DialogUtils.showHeaderDialog(
                            getActivity(), UriUtils.getErrorMessage(getActivity(), retrofitError));
                    } catch (JSONException e) {
                        /* no op */
                    }
                }
            });
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the soft keyboard on each resume so the user can edit the email right
        // away.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void setLoadingState(boolean isLoading) {
        host.setFooterLoading(this, isLoading);
    }

    /**
     * The validity flag is passed unchanged as the footer state given to host.setFooterLoading.
     */
    @Override public void onValidityChanged(boolean isValid) {
        setLoadingState(isValid);
    }

    @Override public String getScreenName() {
        return ScreenName.ResetPassword.screen();
    }

    @Override public void onBackNavigated() {
        hideKeyboard();
        showLoading(true, getString(R.string.loading_dialog));
        requestPasswordReset();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = ForgotPasswordSetupBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        host.setHeaderTitle(R.string.reset_password);
        host.setBackButtonVisible(true);
        host.setHeaderVisible(true);
        showKeyboard();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes the arguments set by newInstance are present.
        binding.emailField.setText(getArguments().getString("emailText"));
        binding.emailField.getEditText().requestFocus();

        List<EditTextWithLabel> fields = new ArrayList<>();
        fields.add(binding.emailField);

        // Registers this fragment as the listener, so later edits to the email field call
        // onValidityChanged.
        bindValidation(binding.emailField, 1, fields, this);

        host.setPrimaryButtonText(R.string.okay);
        // Sets the starting footer state from the pre-filled email's validity, rather than waiting
        // for the first edit.
        host.setFooterLoading(this, areFieldsValid(fields));
    }
}
