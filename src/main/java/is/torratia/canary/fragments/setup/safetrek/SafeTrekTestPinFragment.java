/*
 * Collects a four-digit PIN from an on-screen keypad and sends it to SafetrekApi.registerTokens,
 * together with access and refresh tokens read from the fragment arguments. Each key press goes
 * through onClick, which edits the shared pinInput buffer, redraws the spaced display and starts
 * validation when the fourth digit arrives. While a request is pending, isValidating makes onClick
 * drop presses. Success marks the customer session connected and opens the completion screen;
 * failure shakes the display and then clears the digits.
 */
package is.torratia.canary.fragments.setup.safetrek;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.CustomerSession;

import app.databinding.FragmentSetupSafetrekPinBinding;

import api.SafetrekApi;

import app.analytics.Analytics;

import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.production_beta.R;
import safetrek.SafeTrekHelper;
import is.torratia.canary.ui.views.ButtonPlus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SafeTrekTestPinFragment extends SettingsFragment implements View.OnClickListener {
    /**
     * Set in onCreateView; onClick and the failure callback write to its pinDisplay, so they rely
     * on the view having been created.
     */
    public FragmentSetupSafetrekPinBinding binding;
    /**
     * Digits entered so far; onClick keeps it between zero and four characters.
     */
    public StringBuilder pinInput = new StringBuilder();
    public boolean isValidating = false; // disable buttons

    /**
     * Appends a space after every character, so "37--" becomes "3 7 - - " with a trailing space;
     * null input returns null.
     */
    public static SpannableStringBuilder spaceCharacters(final String p) {
        if (p == null) {
            return null;
        }

        final SpannableStringBuilder sb = new SpannableStringBuilder();
        for (char c : p.toCharArray()) {
            sb.append(c);
            sb.append(" ");
        }

        return sb;
    }

    private void validatePin() {
        isValidating = true;
        // Needs arguments carrying "access_token" and "refresh_token"; getArguments() is
        // dereferenced without a check.
        final String accessToken = getArguments().getString("access_token");
        final String refreshToken = getArguments().getString("refresh_token");

        showLoading(true, getString(R.string.validating));
        // The callbacks run later, and both of them clear the loading state and isValidating
        // before doing anything else.
        SafetrekApi.registerTokens(pinInput.toString(), accessToken, refreshToken, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                showLoading(false, getString(R.string.validating));
                isValidating = false;
                Analytics.logEvent("panic_button", "member_setup_connected");
                CustomerSession.getInstance().setSafeTrekConnected(true);
                SafeTrekHelper.onSafeTrekConnected(getContext());
                // Request code 1 is passed with the completion fragment.
                showFragmentForResult(newFragmentInstance(SafeTrekCompleteFragment.class), 1);
            }

            @Override
            public void failure(RetrofitError error) {
                showLoading(false, getString(R.string.validating));
                isValidating = false;
                Analytics.logEvent("panic_button", "member_press_PIN_failed");
                final Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The buffer is emptied only once the shake ends, so the failed digits
                        // stay visible while the display shakes.
                        isValidating = false;
                        pinInput.setLength(0);
                        binding.pinDisplay.setText("- - - -");
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                binding.pinDisplay.startAnimation(shakeAnimation);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Presses are dropped while a request is pending.
        if (isValidating) {
            return;
        }

        switch (view.getId()) {
            case R.id.zero_btn:
            case R.id.one_btn:
            case R.id.two_btn:
            case R.id.three_btn:
            case R.id.four_btn:
            case R.id.five_btn:
            case R.id.six_btn:
            case R.id.seven_btn:
            case R.id.eight_btn:
            case R.id.nine_btn: {
                // A fifth digit is ignored with no redraw.
                if (pinInput.length() >= 4) {
                    return;
                }

                // The digit comes from the button's label text, not from its id, and only
                // ButtonPlus views can add one.
                if (!(view instanceof ButtonPlus)) {
                    return;
                }

                final Button button = (Button) view;
                pinInput.append(button.getText());
                break;
            }

            // Deletes the last digit; on an empty buffer it returns without redrawing.
            case R.id.x_btn: {
                if (pinInput.length() == 0) {
                    return;
                }

                pinInput.deleteCharAt(pinInput.length() - 1);
                break;
            }
        }

        // Once the last digit is deleted, the prompt text replaces the dashes. A click from a view
        // whose id is not in the switch also reaches this redraw unchanged.
        if (pinInput.length() == 0) {
            binding.pinDisplay.setText(R.string.confirm_your_four_digit_pin);
            return;
        }

        // Pads with dashes up to four characters: "37" gives "37--", shown as "3 7 - - ".
        final int remainChars = 4 - pinInput.length();
        StringBuilder pins = new StringBuilder(pinInput.toString());

        for (int i = 0; i < remainChars; i++) {
            pins.append("-");
        }

        binding.pinDisplay.setText(spaceCharacters(pins.toString()));

        // Validation starts as soon as the fourth digit is added, with no separate confirm key.
        if (pinInput.length() == 4) {
            validatePin();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSetupSafetrekPinBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.handleFivePressed.setOnClickListener(this);
        binding.handleNinePressed.setOnClickListener(this);
        binding.handleEightPressed.setOnClickListener(this);
        binding.handleThreePressed.setOnClickListener(this);
        binding.handleTwoPressed.setOnClickListener(this);
        binding.handleSevenPressed.setOnClickListener(this);
        binding.handleSixPressed.setOnClickListener(this);
        binding.handleOnePressed.setOnClickListener(this);
        binding.handleFourPressed.setOnClickListener(this);
        binding.handleZeroPressed.setOnClickListener(this);
        binding.backPressed.setOnClickListener(this);
    }

    @Override
    public String getTitle() {
        // Returns no title for this screen.
        return null;
    }

    @Override
    public void onSettingsClosed() {

    }
}
