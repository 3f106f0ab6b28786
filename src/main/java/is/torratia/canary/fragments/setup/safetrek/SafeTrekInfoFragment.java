/*
 * Explains the safety service and lets the user connect to it or hide the feature. For connecting,
 * location permission and location settings are checked first; if either is lacking, the
 * permissions screen is shown instead. Otherwise a web page opens for result 36980, and the URI it
 * returns carries the tokens, which are stored in this fragment's arguments before the button
 * press screen opens. Hiding turns the panic button off in the current session, shows a
 * confirmation dialog that finishes the activity, and sends the updated customer to the server,
 * saving it locally once the server accepts it.
 */
package is.torratia.canary.fragments.setup.safetrek;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.CustomerSession;

import api.CustomerApi;

import app.database.CustomerDatabaseService;

import app.databinding.SafeTrekInfoBinding;

import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.WebActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import app.analytics.Analytics;

import app.animation.DashboardPreferences;
import util.DialogUtils;
import app.animation.PermissionUtils;
import app.animation.UrlBuilder;

public class SafeTrekInfoFragment extends SettingsFragment implements View.OnClickListener {

    @Override
    public String getScreenName() {
        return null;
    }

    public SafeTrekInfoBinding binding;

    @Override
    public void onContinue() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 36980: {
                // A missing intent or URI leaves the screen as it is.
                if (data != null) {
                    Uri url = data.getData();
                    if (url != null) {
                        // getQueryParameter yields null for a parameter the URI lacks, so a token
                        // may be stored as null.
                        String accessToken = url.getQueryParameter("access_token");
                        String refreshToken = url.getQueryParameter("refresh_token");
                        getArguments().putString("access_token", accessToken);
                        getArguments().putString("refresh_token", refreshToken);
                        showFragmentForResult(newFragmentInstance(SafeTrekButtonPressFragment.class), 5);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.connect_safetrek_btn) {
            Analytics.logEvent("panic_button", "member_setup3");
            // A missing permission and location settings that need changing both lead to the same
            // permissions screen.
            if (!PermissionUtils.hasLocationPermission(getContext())) {
                showFragmentForResult(newFragmentInstance(SafeTrekLocationPermissionsFragment.class), 1);
            } else {
                if (PermissionUtils.needsLocationSettings(getContext())) {
                    showFragmentForResult(newFragmentInstance(SafeTrekLocationPermissionsFragment.class), 1);
                } else {
                    String url = UrlBuilder.getSafeTrekConnectUrl();
                    String title = getString(R.string.connect_safetrek);
                    Intent intent = WebActivity.createIntent(getContext(), url, title, true);
                    startActivityForResult(intent, 36980);
                }
            }
        } else if (id == R.id.hide_btn) {
            Analytics.logEvent("panic_button", "member_setup_hide");
            // The flag is changed before updateCustomer so that the request sends the hidden
            // state.
            CustomerSession.current().setPanicButtonVisible(false);
            // The dialog's only listener finishes the activity; the server update below runs
            // regardless of it.
            DialogUtils.showDialog(requireContext(),
                    v1 -> getActivity().finish(), null,
                    getString(R.string.if_you_change_your_mind_preferences),
                    null,
                    getString(R.string.okay),
                    null);
            CustomerApi.updateCustomer(CustomerSession.current(), new Callback<Void>() {
                @Override
                public void success(Void aVoid, Response response) {
                    CustomerDatabaseService.insertCustomer(getContext(), CustomerSession.current());
                }

                // On failure nothing is stored locally, while the in-memory session keeps the
                // panic button hidden.
                @Override
                public void failure(RetrofitError error) {
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SafeTrekInfoBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.closeButton.setOnClickListener(this);
        // The info screen is marked as seen every time its view is created, before the user does
        // anything.
        DashboardPreferences.markSafeTrekInfoSeen(getContext());
        binding.continueButton.setOnClickListener(this);
    }
}
