/*
 * Runs the sign-in entry screen over a looping intro video, with three panels whose visibility
 * holds the screen state: progressLayout, footerLayout and contentLayout. Back events, the cancel
 * button, the title tap and the reset dialog cross-fade between these panels in 400 ms steps. The
 * video also plays or pauses depending on which panel is shown. usernameField and emailInput feed
 * the OAuth token request behind skipButton. passwordField supplies the address for the password
 * reset behind loginButton. Validation lists enable each button only when every field in its group
 * is valid. The listeners need onViewCreated to run before onResume and onStart, which is what the
 * fragment lifecycle guarantees.
 */
package is.torratia.canary.fragments.setup;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.analytics.Analytics;

import api.CustomerApi;
import api.OAuthApi;

import oauth.OAuthResponse;

import app.databinding.SplashScreenSetupBinding;

import com.squareup.otto.Subscribe;

import events.BackEvent;
import requests.DeviceRequestFactory;

import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.fragments.VerifySignInCodeFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.BaseActivity;
import is.torratia.canary.ui.LaunchActivity;
import is.torratia.canary.ui.MyPreferencesActivity;
import is.torratia.canary.ui.views.EditTextWithLabel;

import java.util.ArrayList;
import java.util.List;

import notifications.NotificationHelper;

import org.json.JSONException;

import player.MediaPlayerCore;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import auth.TokenStore;

import app.animation.AnimationHelper;
import app.animation.DashboardPreferences;
import util.DialogUtils;
import util.EventBus;
import app.animation.SpannableTextUtils;
import app.animation.UriUtils;

import video.VideoPlayer;

/**
 * Initial screen with sign in, password reset and sign up
 */
public class SplashScreenFragment extends SetUpBaseFragment implements TextureView.SurfaceTextureListener {

    private SplashScreenSetupBinding binding;
    /**
     * Created in onViewCreated and used in onResume, so it is non-null by the time onResume runs.
     */
    private StackFragment.PasswordToggleListener passwordToggleListener;
    private VideoPlayer videoPlayer;

    /**
     * Fields that must all be valid to enable skipButton. They are refilled on every resume.
     */
    private List<EditTextWithLabel> inputFields = new ArrayList<>();
    /**
     * Fields that must all be valid to enable loginButton.
     */
    private List<EditTextWithLabel> otherInputFields = new ArrayList<>();

    @Override
    public String getScreenName() {
        return "get_started";
    }

    @Override
    public void onHelpRequested() {
    }

    public SplashScreenFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setup_splash_screen, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (videoPlayer != null) {
            // Null only if the view was never created. The player is created in onViewCreated.
            videoPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        passwordToggleListener.updateInputType();

        host.setActionBarVisible(false);

        // Clearing first keeps repeated resumes from adding the same field twice.
        inputFields.clear();
        inputFields.add(binding.usernameField);
        inputFields.add(binding.emailInput);

        otherInputFields.clear();
        otherInputFields.add(binding.passwordField);

        // The reset-pending flag is consumed once. The screen then opens on the footer panel with
        // the other two panels hidden, instead of on the video.
        if (isResetPending()) {
            setResetPending(false);

            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.INVISIBLE);
            binding.progressLayout.setVisibility(View.INVISIBLE);
            host.showProgress();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered only between onStart and onStop, so back events arrive only while the screen
        // is started.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);

        super.onStop();
    }

    @Subscribe
    public void onBackEvent(BackEvent event) {
        // Handles one step per back event. From contentLayout it goes to the footer and copies the
        // username into passwordField. From the footer it goes to the progress panel and resumes
        // the video. If neither panel is visible, it does nothing.
        if (binding.contentLayout.getVisibility() == View.VISIBLE) {
            AnimationHelper.fadeIn(binding.footerLayout, 400L);
            AnimationHelper.fadeOut(binding.contentLayout, 400L);
            binding.passwordField.setText(binding.usernameField.getText());
        } else if (binding.footerLayout.getVisibility() == View.VISIBLE) {
            AnimationHelper.fadeIn(binding.progressLayout, 400L);
            AnimationHelper.fadeOut(binding.footerLayout, 400L);
            videoPlayer.setPlayWhenReady(true);
            host.hideKeyboardFromHost();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Video playback is set up only once the TextureView has a surface. The player starts from
        // zero and stays paused if the footer is already showing, for example after a
        // reset-pending resume.
        videoPlayer.setSurface(new Surface(surface));
        videoPlayer.prepare();
        videoPlayer.seekTo(0L);

        if (binding.footerLayout.getVisibility() == View.VISIBLE) {
            videoPlayer.setPlayWhenReady(false);
        } else {
            videoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.preferencesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myPreferencesActivity = new Intent(getActivity(), MyPreferencesActivity.class);
                startActivity(myPreferencesActivity);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        binding.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateAccountFragment createAccountFragment = new CreateAccountFragment();
                showFragmentForResult(createAccountFragment, 4);
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only if the footer is not already showing, so repeated taps do not fade it
                // again. Moving to the footer pauses the video.
                if (binding.footerLayout.getVisibility() != View.VISIBLE) {
                    AnimationHelper.fadeIn(binding.footerLayout, 400L);
                    AnimationHelper.fadeOut(binding.progressLayout, 400L);
                    videoPlayer.setPlayWhenReady(false);
                    host.showProgress();
                }
            }
        });

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Despite its name, loginButton starts the password reset and not sign-in. Sign-in
                // is bound to skipButton further down.
                requestPasswordReset();
            }
        });

        // Stays disabled until continueButtonListener reports that all fields in inputFields are
        // valid.
        binding.skipButton.setEnabled(false);
        binding.cancelButton.setText(SpannableTextUtils.buildSpannedText(getContext(), R.string.already_member, R.string.sign_in_period), TextView.BufferType.SPANNABLE);

        binding.previewView.setSurfaceTextureListener(this);

        // Created here and released in onDestroy. onSurfaceTextureAvailable drives it once the
        // preview surface exists.
        videoPlayer = new VideoPlayer(getContext(), VideoPlayer.VideoType.VideoTypeMP4);

        videoPlayer.setVideoSizeListener(new MediaPlayerCore.VideoSizeListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {
                DisplayMetrics screenMetrics = getResources().getDisplayMetrics();
                // Compares width-to-height ratios. With a 1080x1920 screen (0.5625) and a
                // 1920x1080 video (about 1.78), the screen ratio is smaller, so the width becomes
                // view height × 1.78. For a 1920 px tall view that is about 3413 px, which
                // overflows the sides and keeps the video's aspect.
                float screenHW = (float) screenMetrics.widthPixels / (float) screenMetrics.heightPixels;
                float videoHW = (float) width / (float) height;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.previewView.getLayoutParams();

                // Scale the video view so the video fills the screen
                if (screenHW > videoHW) {
                    // When the screen is relatively wider than the video, the height grows to
                    // width ÷ video ratio instead, so the overflow is vertical.
                    params.height = (int) (binding.previewView.getWidth() * (1.0f / videoHW));
                } else {
                    params.width = (int) (binding.previewView.getHeight() * (videoHW));
                }

                binding.previewView.setLayoutParams(params);
            }

            @Override
            public void onRenderedFirstFrame() {
            }
        });

        videoPlayer.addListener(new VideoPlayer.Listener() {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Loop the intro video once it has ended
                if (playbackState == 4) {
                    videoPlayer.seekTo(0L);
                    videoPlayer.setPlayWhenReady(true);
                }
            }
        });

        videoPlayer.setSource("asset:///intro_video.mp4");

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSplashLogo();
            }
        });

        binding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logIn();
            }
        });

        bindShowKeyboardOnClick(binding.usernameField, binding.usernameField.getEditText());
        bindShowKeyboardOnClick(binding.emailInput, binding.emailInput.getEditText());
        bindShowKeyboardOnClick(binding.passwordField, binding.passwordField.getEditText());
        // Toggles emailInput's input type from rememberSwitch. onResume calls updateInputType so
        // the current switch state is applied again.
        passwordToggleListener = new StackFragment.PasswordToggleListener(binding.rememberSwitch, binding.emailInput.getEditText());
        binding.buttonBar.setOnClickListener(passwordToggleListener);

        // usernameField and emailInput share inputFields and the continue listener, so skipButton
        // is enabled only when both are valid.
        bindValidation(binding.usernameField, 0, inputFields, continueButtonListener);
        bindValidation(binding.emailInput, 2, inputFields, continueButtonListener);
        // passwordField alone makes up otherInputFields, so its validity alone controls
        // loginButton.
        bindValidation(binding.passwordField, 0, otherInputFields, signInButtonListener);
    }

    private StackFragment.ValidationListener continueButtonListener = new StackFragment.ValidationListener() {
        @Override
        public void onValidityChanged(boolean allValid) {
            binding.skipButton.setEnabled(allValid);
        }
    };

    private StackFragment.ValidationListener signInButtonListener = new StackFragment.ValidationListener() {
        @Override
        public void onValidityChanged(boolean allValid) {
            binding.loginButton.setEnabled(allValid);
        }
    };

    private void requestPasswordReset() {
        // passwordField's text is the address sent for the reset.
        String email = binding.passwordField.getText();

        showLoading(true, getString(R.string.loading_dialog));
        CustomerApi.resetPassword(email, new Callback<Void>() {

            @Override
            public void success(Void o, Response response) {
                // Loading is hidden before the detach check, so the indicator is cleared even if
                // the activity is gone.
                showLoading(false, null);
                if (getActivity() == null) {
                    return;
                }

                // Dismissing the dialog calls onBackEvent(null), the same panel step as a back
                // press. From the footer, this returns to the video panel.
                DialogUtils.showHeaderOkDialog(requireContext(), getString(R.string.reset_password_follow_up), view -> onBackEvent(null));
            }

            @Override
            public void failure(RetrofitError error) {
                showLoading(false, null);
                if (getActivity() == null) {
                    return;
                }

                try {
                    DialogUtils.showHeaderDialog(getActivity(), UriUtils.getErrorMessage(getActivity(), error));
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Does nothing if contentLayout is already visible.
     */
    private void showSplashLogo() {
        if (binding.contentLayout.getVisibility() != View.VISIBLE) {
            AnimationHelper.fadeIn(binding.contentLayout, 400L);
            AnimationHelper.fadeOut(binding.footerLayout, 400L);
        }
    }

    private void logIn() {
        dismissKeyboard();

        // With no network the method returns before showing loading or sending any request.
        if (!((BaseActivity) getActivity()).isNetworkAvailable()) {
            return;
        }

        showLoading(true, null);
        String username = binding.usernameField.getText();
        // The username is saved to preferences and read back. Both the token request and the MFA
        // screen use the stored value.
        DashboardPreferences.setUsername(username);
        OAuthApi.requestAccessToken(DashboardPreferences.getUsername(), binding.emailInput.getText(), new Callback<OAuthResponse>() {

            @Override
            public void success(OAuthResponse o, Response response) {
                showLoading(false, null);
                Analytics.logEvent("authentication", "log_in_success");
                // Tokens are stored before the activity check, so a login that completes after the
                // fragment detaches still keeps its credentials.
                TokenStore.setAccessToken(o.accessToken);
                TokenStore.setRefreshToken(o.refreshToken);

                if (getActivity() == null)
                    return;

                NotificationHelper.onLoggedIn(getContext());

                Intent launchHomeActivity = new Intent(getActivity(), LaunchActivity.class);
                // These flags clear the existing task, so back from LaunchActivity does not return
                // to this screen.
                launchHomeActivity
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchHomeActivity);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                // Posted after LaunchActivity starts, using the application context, which
                // outlives this fragment.
                EventBus.post(new DeviceRequestFactory(getContext().getApplicationContext()));
            }

            @Override
            public void failure(RetrofitError error) {
                showLoading(false, null);
                Analytics.logEvent("authentication", "log_in_fail");
                try {
                    if (getActivity() != null) {
                        String errorJson = UriUtils.getErrorMessage(getActivity(), error);

                        // The checks are substring matches in order, and the first match wins. An
                        // unmatched message is shown as it is.
                        if (errorJson != null && errorJson.contains("invalid_grant")) {
                            DialogUtils
                                    .showHeaderOkDialog(getActivity(), getString(R.string.invalid_login_credentials), null);
                        } else if (errorJson != null && errorJson.contains("mfa_required")) {
                            // Opens code verification with the stored username, emailInput's text
                            // and true, for result code 1.
                            showFragmentForResult(VerifySignInCodeFragment.newInstance(DashboardPreferences.getUsername(), binding.emailInput.getText(), true), 1);
                        } else if (errorJson != null && errorJson.contains("account_locked")) {
                            Analytics.logEvent("account_lockout", "account_locked");
                            // The lockout event is logged when the dialog is shown and again when
                            // it is dismissed.
                            DialogUtils.showHeaderOkDialog(getActivity(),
                                    getString(R.string.account_lockout_message),
                                    view -> Analytics.logEvent("account_lockout",
                                            "account_locked_dismissed"));
                        } else {
                            DialogUtils.showHeaderOkDialog(getActivity(), errorJson, null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
