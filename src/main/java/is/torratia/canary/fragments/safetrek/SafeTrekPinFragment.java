/*
 * Runs a panic-button screen. Pressing and releasing the indicator starts a ten-second countdown,
 * and during that time a four-digit PIN can be typed to stand down. If the countdown finishes, an
 * alarm is created on the server with the latest known location. Once an alarm exists, the screen
 * switches to an alarm view and starts AlarmUpdateService, and a correct PIN then cancels the
 * alarm through the API. currentState, enteredPin, alarm and requestInFlight are shared by the
 * touch, click, timer, API-callback and back-event handlers, and location updates and event-bus
 * registration last from onStart to onStop.
 */
package is.torratia.canary.fragments.safetrek;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.account.Customer;
import app.account.CustomerSession;
import app.analytics.Analytics;
import api.SafetrekApi;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import app.database.NoonLightDatabaseService;
import app.databinding.FragmentSafetrekPinBinding;

import events.BackEvent;

import interpolator.ElasticInterpolator;

import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.fragments.setup.GetHelpFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.services.noonlight.AlarmUpdateService;
import is.torratia.canary.text.style.CustomTypefaceSpan;

import java.math.RoundingMode;
import java.text.NumberFormat;

import model.safetrek.AlarmStatus;
import model.safetrek.NoonLightAlert;

import com.squareup.otto.Subscribe;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import app.animation.AnimationHelper;
import util.EventBus;
import util.CountdownTimer;
import util.DialogUtils;
import app.animation.DisplayUtils;
import app.animation.PermissionUtils;
import app.animation.UriUtils;

/**
 * Listens for the indicator touch, keypad clicks, a one-shot last-location result and countdown
 * ticks, all routed to this single instance.
 */
public class SafeTrekPinFragment extends StackFragment implements View.OnTouchListener, View.OnClickListener,
        OnSuccessListener<Location>, CountdownTimer.Listener {

    public FragmentSafetrekPinBinding binding;
    public FusedLocationProviderClient locationClient;

    /**
     * Holds the digits typed so far, capped at four by onClick. It is emptied when a new entry
     * starts, after a successful check, or once a failed-PIN shake ends.
     */
    public StringBuilder enteredPin = new StringBuilder();
    /**
     * Set from createAlarm's response or from onResume's alarm lookup. While it is non-null,
     * submitPin sends the PIN as an alarm cancellation instead of a plain PIN check, and a
     * successful cancel sets it back to null.
     */
    public NoonLightAlert alarm;

    /**
     * Read by onAlarmEvent to choose what a back event does; assigned by onTouch, by each show
     * method and by resumeHoldState.
     */
    public AlarmState currentState;
    public CountdownTimer countDownTimer;

    public Vibrator vibrator;
    public NumberFormat numberFormat;

    /**
     * Guards submitPin and startDispatch so a second request is not sent while one is pending;
     * each callback clears it.
     */
    public boolean requestInFlight = false;

    /**
     * Keeps lastLocation at the most recent fix from the periodic updates registered in onStart,
     * ignoring null results.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }

            Location location = locationResult.getLastLocation();
            if (location == null) {
                return;
            }

            lastLocation = location;
        }
    };

    /**
     * Written by both onSuccess and locationCallback and read when startDispatch creates the
     * alarm; it stays null until a first fix arrives.
     */
    public Location lastLocation;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onBackNavigated() {

    }

    /**
     * Back handling depends on the state: the hold and alarm views close the activity, PIN entry
     * during the countdown ignores it, and PIN entry for cancelling an alarm returns to the alarm
     * view.
     */
    @Subscribe
    public void onAlarmEvent(BackEvent event) {
        switch (currentState) {
            case CURRENT_STATE_HOLD:
                getActivity().finish();
                break;
            case CURRENT_STATE_PIN:
                break;
            case CURRENT_STATE_ALARM:
                getActivity().finish();
                break;
            case CURRENT_STATE_PIN_ALARM:
                showAlarmView();
                break;
        }
    }

    /**
     * Receives the one-time last-known location requested in onStart.
     */
    @Override
    public void onSuccess(Location location) {
        lastLocation = location;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With no fraction digits and rounding up, 9450 ms gives 9.45 and shows "10", 9000 gives
        // "9", and 8999 also gives "9", so the shown number drops only once a whole second has
        // passed.
        String value = numberFormat.format((double) millisUntilFinished / 1000);
        // Comparing with the text already shown makes the vibration fire once per displayed second
        // instead of on every tick.
        boolean changed = !binding.titleText.getText().toString().equalsIgnoreCase(value);

        if (changed && isVisible()) {
            // VibrationEffect needs API 26; older devices use the duration-only call for the same
            // 100 ms pulse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect vibratorEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);
                vibrator.vibrate(vibratorEffect);
            } else {
                vibrator.vibrate(100);
            }
        }

        binding.titleText.setText(value);
        // The subtitle is rebuilt on each tick so its embedded number matches the title.
        binding.subtitleText.setText(buildCountdownMessage(value), TextView.BufferType.SPANNABLE);
    }

    @Override
    public void showFragmentForResult(Fragment fragment, int requestCode) {
        super.showFragmentForResult(fragment, requestCode);
    }

    /**
     * Creates the alarm on the server. Called from onFinish when the countdown ends, and from a
     * failed PIN check when countDownTimer.isHeld() returns true.
     */
    private void startDispatch() {
        if (requestInFlight)
            return;

        requestInFlight = true;

        showProgress(true, getString(R.string.dispatching));
        SafetrekApi.createAlarm(CustomerSession.getInstance().customerId, lastLocation, new Callback<NoonLightAlert>() {
            @Override
            public void success(NoonLightAlert noonLightAlert, Response response) {
                // The alarm is stored before the context check, so later PIN entry goes to
                // updateAlarm even when the fragment has no context.
                alarm = noonLightAlert;

                Context context = getContext();
                if (context == null)
                    return;

                // The alert is saved locally, then the alarm view and AlarmUpdateService are
                // started, and the session is flagged so onResume reopens the alarm view.
                NoonLightDatabaseService.insertAlert(context, alarm, CustomerSession.getInstance());

                showProgress(false, getString(R.string.dispatching));

                showAlarmView();

                startAlarmService();

                Analytics.track("panic_button", "member_press_alarm_activated");
                CustomerSession.getInstance().alarmActive = true;
                requestInFlight = false;
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure returns to the hold state and shows the server's error message, falling
                // back to a generic one when the error body cannot be parsed as JSON.
                requestInFlight = false;
                if (!isAdded())
                    return;

                showProgress(false, getString(R.string.dispatching));

                resumeHoldState();
                try {
                    DialogUtils.showHeaderDialog(getContext(), UriUtils.getErrorMessage(getContext(), error));
                } catch (JSONException exception) {
                    DialogUtils.showHeaderDialog(getContext(), getString(R.string.error_occured));
                }
            }
        });
    }

    /**
     * Builds "<in> <number text><police message>": the surrounding text uses the light face and
     * the number the regular face, all at 14 dp converted to pixels. Returns an empty builder when
     * the fragment has no context.
     */
    private SpannableStringBuilder buildCountdownMessage(String value) {
        Context context = getContext();
        SpannableStringBuilder spb = new SpannableStringBuilder();
        if (context == null)
            return spb;

        // Both typefaces are loaded from assets on every call, and onTick makes one call per tick.
        Typeface fontTypefaceLight = Typeface.createFromAsset(context.getResources().getAssets(),
                getString(R.string.gibson_light));

        Typeface fontTypefaceRegular = Typeface.createFromAsset(context.getResources().getAssets(),
                getString(R.string.gibson_regular));

        String premessage = getString(R.string.in);
        String numberString = getString(R.string.ten_seconds, value);
        String postmessage = getString(R.string.well_provide_info_to_police);
        SpannableString ssPre = new SpannableString(premessage);

        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", fontTypefaceLight, DisplayUtils.dpToPx(context, 14f));

        ssPre.setSpan(typefaceSpan, 0, premessage.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spb.append(ssPre);

        // Only one space is inserted, between the lead-in and the number; any gap before the
        // closing message must come from the string resources.
        spb.append(" ");

        SpannableString ssNum = new SpannableString(numberString);
        CustomTypefaceSpan segoeTypeSpan = new CustomTypefaceSpan("", fontTypefaceRegular, DisplayUtils.dpToPx(context, 14f));

        ssNum.setSpan(segoeTypeSpan, 0, numberString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spb.append(ssNum);

        SpannableString ssPost = new SpannableString(postmessage);
        CustomTypefaceSpan typefaceSpan1 = new CustomTypefaceSpan("", fontTypefaceLight, DisplayUtils.dpToPx(context, 14f));

        ssPost.setSpan(typefaceSpan1, 0, postmessage.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spb.append(ssPost);

        return spb;
    }

    /**
     * Puts a space after each character and trims the last one, so "37--" becomes "3 7 - -"; an
     * empty string gives "" and null gives null.
     */
    public static String spaceDigits(String numbers) {
        if (numbers == null) {
            return null;
        }
        char[] digits = numbers.toCharArray();
        SpannableStringBuilder spb = new SpannableStringBuilder();
        for (char digit : digits) {
            spb.append(digit);
            spb.append(" ");
        }

        return spb.toString().trim();
    }

    /**
     * Sends the four-digit PIN. Without an alarm it is checked with the session token while the
     * countdown runs; with an alarm it is sent with the alarm id to cancel that alarm.
     */
    private void submitPin() {
        if (requestInFlight)
            return;

        Analytics.track("panic_button", "member_press_PIN_entered");
        requestInFlight = true;

        if (isAdded()) {
            showProgress(true, getString(R.string.validating));
        }

        if (alarm == null) {
            SafetrekApi.submitPin(CustomerSession.getInstance().token, enteredPin.toString(), new Callback<Void>() {
                @Override
                public void success(Void noonLightAlert, Response response) {
                    if (isAdded()) {
                        showProgress(false, getString(R.string.validating));
                    }
                    // A correct PIN clears the entry and stops the countdown so onFinish will not
                    // dispatch, then returns to the hold view.
                    enteredPin.setLength(0);
                    requestInFlight = false;

                    countDownTimer.cancel();

                    showHoldView();
                    CustomerSession.getInstance().alarmActive = false;
                }

                @Override
                public void failure(RetrofitError error) {
                    requestInFlight = false;
                    if (!isAdded())
                        return;

                    showProgress(false, getString(R.string.validating));

                    // isHeld() comes from CountdownTimer; when it returns true, a wrong PIN starts
                    // the dispatch at once.
                    if (countDownTimer.isHeld()) {
                        startDispatch();
                    }

                    Analytics.track("panic_button", "member_press_PIN_failed");

                    // The PIN text shakes, and the digits are cleared and the placeholder restored
                    // only when the shake ends, so the wrong entry stays visible during the
                    // animation.
                    Animation shakeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);


                    shakeAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            enteredPin.setLength(0);
                            binding.forgotText.setText("- - - -");
                        }


                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });


                    binding.forgotText.startAnimation(shakeAnim);
                }
            });
        } else {
            // This second showProgress call replaces the validating message with the canceling one
            // for the cancel request.
            showProgress(true, getString(R.string.canceling));
            SafetrekApi.updateAlarm(alarm.id, enteredPin.toString(), new Callback<Void>() {
                @Override
                public void success(Void df, Response response) {
                    if (isAdded()) {
                        showProgress(false, getString(R.string.canceling));
                    }
                    requestInFlight = false;

                    // A successful cancel returns to hold, stops AlarmUpdateService and clears the
                    // session flag before the local record is deleted; without a context, the
                    // record and the alarm field are kept.
                    Analytics.track("panic_button", "member_press_alarm_canceled");
                    showHoldView();
                    stopAlarmService();
                    CustomerSession.getInstance().alarmActive = false;
                    Context context = getContext();
                    if (context == null)
                        return;

                    NoonLightDatabaseService.deleteAlert(context, alarm);
                    alarm = null;
                }

                @Override
                public void failure(RetrofitError error) {
                    // Failure shows the same shake-and-reset as a failed PIN check but leaves the
                    // alarm active.
                    requestInFlight = false;
                    Analytics.track("panic_button", "member_press_PIN_failed");
                    if (!isAdded())
                        return;

                    showProgress(false, getString(R.string.validating));

                    Animation shakeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);


                    shakeAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            enteredPin.setLength(0);
                            binding.forgotText.setText("- - - -");
                        }


                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });


                    binding.forgotText.startAnimation(shakeAnim);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Digit buttons append their label text and the delete key removes the last digit. The
        // cancel-alarm key starts an empty PIN entry in the pin-alarm state, and the help key
        // opens the help screen and skips the display update.
        int buttonId = v.getId();
        switch (buttonId) {
            case R.id.zero_btn:
            case R.id.one_btn:
            case R.id.two_btn:
            case R.id.three_btn:
            case R.id.four_btn:
            case R.id.five_btn:
            case R.id.six_btn:
            case R.id.seven_btn:
            case R.id.eight_btn:
            case R.id.nine_btn:
                // Digits are read from the button label, so any other view with a digit id is
                // ignored.
                if (!(v instanceof Button))
                    return;

                Button button = (Button) v;

                // A fifth digit is dropped; the fourth one has already triggered submitPin.
                if (enteredPin.length() >= 4)
                    return;

                enteredPin.append(button.getText());
                break;
            case R.id.x_btn:
                if (enteredPin.length() == 0)
                    return;

                enteredPin.deleteCharAt(enteredPin.length() - 1);
                break;
            case R.id.cancel_alarm_btn:
                enteredPin.setLength(0);
                showPinAlarmView();
                break;
            case R.id.help_btn:
                pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_SAFETREK_HELP));
                return;
            default:
                break;
        }


        // The entry is then redrawn with dashes for the missing digits: with "37" entered, two
        // dashes are added and spaceDigits shows "3 7 - -".
        if (enteredPin.length() == 0) {
            binding.forgotText.setText("- - - -");
            return;
        }

        int remainingEmptyCharacters = 4 - enteredPin.length();
        StringBuilder pinBuilder = new StringBuilder(enteredPin.toString());

        for (int i = 0; i < remainingEmptyCharacters; i++) {
            pinBuilder.append("-");
        }
        binding.forgotText.setText(spaceDigits(pinBuilder.toString()));

        // Reaching four digits submits the PIN right away.
        if (enteredPin.length() == 4) {
            submitPin();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Pressing shows the pressed icon with a pulse and slides any visible PIN hint up out
            // of view.
            case MotionEvent.ACTION_DOWN:
                binding.keyFive.setVisibility(View.GONE);
                binding.backIcon.setImageResource(R.drawable.safetrekiconpressed);
                binding.errorText.setVisibility(View.GONE);

                Animation pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.safetrek_pulse);
                binding.backIcon.startAnimation(pulseAnimation);

                if (binding.pinLayout.getVisibility() == View.VISIBLE) {
                    AnimationHelper.slideUpAnticipate(binding.pinLayout, 250, 0);
                    AnimationHelper.slideUpAnticipate(binding.dotsLayout, 250, 0);
                }

                break;
            // Releasing counts as the panic press: it switches to PIN entry with an empty PIN and
            // starts the countdown whose end dispatches the alarm.
            case MotionEvent.ACTION_UP:
                // performClick keeps the touch listener consistent with click handling and
                // accessibility services.
                v.performClick();
                Analytics.track("panic_button", "member_press2");

                binding.backIcon.clearAnimation();
                binding.indicatorLayout.setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.VISIBLE);

                currentState = AlarmState.CURRENT_STATE_PIN;
                enteredPin.setLength(0);
                binding.forgotText.setText("- - - -");

                binding.dotsLayout.setAlpha(1);

                AnimationHelper.fadeSlideOut(binding.dotsLayout, 250, 0);

                countDownTimer.start();
                break;
        }

        return true;
    }

    /**
     * Returns to the idle state after a correct PIN or a cancelled alarm.
     */
    private void showHoldView() {
        currentState = AlarmState.CURRENT_STATE_HOLD;
        binding.keyFive.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.indicatorLayout.setVisibility(View.VISIBLE);

        AnimationHelper.fadeOut(binding.dotsLayout, 250);

        // The PIN hint drops in, and once that finishes it slides back up after a 1250 ms delay.
        AnimationHelper.slideDownOvershootWithCallback(binding.pinLayout, 250, 0, 0, new AnimationHelper.EndCallback() {
            @Override
            public void onComplete() {
                AnimationHelper.slideUpAnticipateDelayed(binding.pinLayout, 250, 0, 1250);

            }
        });


        binding.backIcon.setImageResource(R.drawable.safetrekicon);
        binding.pinLayout.setVisibility(View.VISIBLE);

        // The indicator slides up from 60 dp below its place over 400 ms; resumeHoldState and
        // onViewCreated use the same entrance.
        int yOffset = DisplayUtils.dpToPx(getContext(), 60);
        TranslateAnimation slideUpAnim = new TranslateAnimation(0, 0, yOffset, 0);
        slideUpAnim.setDuration(400);

        binding.indicatorLayout.startAnimation(slideUpAnim);
    }

    /**
     * Shown after dispatch, on resume while an alarm is active, and on back from pin-alarm entry.
     * It hides the countdown widgets and shows the cancel controls.
     */
    private void showAlarmView() {
        binding.keyFive.setVisibility(View.GONE);
        currentState = AlarmState.CURRENT_STATE_ALARM;
        binding.pinContainer.setVisibility(View.VISIBLE);
        binding.indicatorLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);


        if (binding.dotsLayout.getVisibility() == View.VISIBLE) {
            AnimationHelper.fadeInDelayed(binding.buttonRow, 250, 250);
            AnimationHelper.slideUpAnticipate(binding.dotsLayout, 250, 0);
        } else {
            AnimationHelper.fadeIn(binding.buttonRow, 250);
        }


        // Scales the dot from zero to full size around its center, repeating every 1200 ms with an
        // elastic curve until showPinAlarmView, resumeHoldState or onStop clears it.
        Animation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setFillAfter(true);

        scaleAnimation.setDuration(1200);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new ElasticInterpolator(0.1, 20));
        binding.pinDot.startAnimation(scaleAnimation);

        // Using the root width as the start offset slides keyOne and buttonRow in from the right
        // edge to their places.
        int xOffset = binding.getRoot().getWidth();

        TranslateAnimation slideLeftAnim = new TranslateAnimation(xOffset, 0, 0, 0);
        slideLeftAnim.setDuration(250);

        TranslateAnimation slideLeftAnim1 = new TranslateAnimation(xOffset, 0, 0, 0);
        slideLeftAnim1.setDuration(250);

        binding.keyOne.startAnimation(slideLeftAnim);
        binding.buttonRow.startAnimation(slideLeftAnim1);
    }

    /**
     * Entered from the cancel-alarm button. The controls slide off to the right, and the subtitle
     * asks the user to answer texts and calls while the PIN is typed.
     */
    private void showPinAlarmView() {
        currentState = AlarmState.CURRENT_STATE_PIN_ALARM;
        binding.forgotText.setText("- - - -");

        AnimationHelper.slideDownOvershootDelayed(binding.dotsLayout, 250, 0, 250);
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.subtitleText.setText(R.string.were_texting_and_calling_you_please_answer);
        binding.pinContainer.setVisibility(View.GONE);
        binding.titleText.setText("");
        binding.pinDot.clearAnimation();

        int xOffset = binding.getRoot().getWidth();

        TranslateAnimation slideLeftAnim = new TranslateAnimation(0, xOffset, 0, 0);
        slideLeftAnim.setDuration(250);

        TranslateAnimation slideLeftAnim1 = new TranslateAnimation(0, xOffset, 0, 0);
        slideLeftAnim1.setDuration(250);

        binding.keyOne.startAnimation(slideLeftAnim);
        binding.buttonRow.startAnimation(slideLeftAnim1);

    }

    /**
     * Restores the idle layout when a dispatch fails or when onResume finds the countdown held
     * without an active alarm, hiding the alarm controls and resetting the icon.
     */
    private void resumeHoldState() {
        currentState = AlarmState.CURRENT_STATE_HOLD;
        binding.pinContainer.setVisibility(View.GONE);
        binding.pinDot.clearAnimation();
        binding.bottomLayout.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.indicatorLayout.setVisibility(View.VISIBLE);
        binding.keyFive.setVisibility(View.VISIBLE);

        int yOffset = DisplayUtils.dpToPx(getContext(), 60);
        TranslateAnimation slideUpAnim = new TranslateAnimation(0, 0, yOffset, 0);
        slideUpAnim.setDuration(400);

        binding.indicatorLayout.startAnimation(slideUpAnim);

        if (binding.buttonRow.getVisibility() == View.VISIBLE) {
            AnimationHelper.slideUpAnticipate(binding.buttonRow, 250, 0);
        }

        if (binding.dotsLayout.getVisibility() == View.VISIBLE) {
            AnimationHelper.slideUpAnticipate(binding.dotsLayout, 250, 0);
        }

        binding.backIcon.setImageResource(R.drawable.safetrekicon);
    }

    /**
     * On API 26 and later the service is started with startForegroundService, and Android then
     * requires the service to call startForeground soon after. The alarm id goes in the "alarm_id"
     * extra.
     */
    private void startAlarmService() {
        Context context = getContext();
        if (context == null)
            return;

        Intent intent = new Intent(context.getApplicationContext(), AlarmUpdateService.class);
        intent.setAction("START");
        intent.putExtra("alarm_id", alarm.id);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getApplicationContext().startForegroundService(intent);
        } else {
            context.getApplicationContext().startService(intent);
        }
    }

    /**
     * The stop is delivered as another start command carrying the "STOP" action, through the same
     * version-dependent call.
     */
    private void stopAlarmService() {
        Context context = getContext();
        if (context == null)
            return;

        Intent intent = new Intent(context.getApplicationContext(), AlarmUpdateService.class);
        intent.setAction("STOP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getApplicationContext().startForegroundService(intent);
        } else {
            context.getApplicationContext().startService(intent);
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because nearly every method reaches views through it.
        this.binding = FragmentSafetrekPinBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Drops the location references when the fragment is destroyed; the updates themselves are
        // removed in onStop.
        locationClient = null;
        locationCallback = null;
        super.onDestroy();
    }

    // The countdown ran out without a valid PIN, so the alarm is sent.
    @Override
    public void onFinish() {
        startDispatch();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Relies on the session's alarmActive flag, which is set after dispatch and cleared after
        // a correct PIN or cancel.
        Customer customer = CustomerSession.getInstance();

        //Alarm is active so show appropriate view.
        if (customer.alarmActive) {
            // The alarm list is fetched to restore the alarm field from its first entry. The alarm
            // view is shown right away without waiting for this reply, and a failed lookup leaves
            // alarm unchanged.
            SafetrekApi.getAlarms(customer.customerId, new Callback<AlarmStatus>() {
                @Override
                public void success(AlarmStatus alarmList, Response response) {
                    if (alarmList.alarms.isEmpty() == false) {
                        alarm = alarmList.alarms.get(0);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {

                }
            });
            showAlarmView();
        } else if (countDownTimer.isHeld()) {
            resumeHoldState();
        }
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void onStart() {
        super.onStart();
        // Asks for high-accuracy fixes about once a second so the location is current when an
        // alarm is sent.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        sessionHelper.startSession();

        // Location is only requested when the permission is already granted; otherwise
        // lastLocation stays unset.
        if (!PermissionUtils.needsLocationPermission(getContext())) {
            // Take the last known location, then keep listening for updates.
            locationClient.getLastLocation().addOnSuccessListener(SafeTrekPinFragment.this);
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
        // Registering here pairs with the unregister in onStop, so back events are handled only
        // while the fragment is started.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);
        sessionHelper.stopSession();
        binding.pinDot.clearAnimation();
        binding.backIcon.clearAnimation();
        // removeLocationUpdates can throw SecurityException, for example if the permission was
        // revoked; it is ignored so onStop still finishes.
        try {
            locationClient.removeLocationUpdates(locationCallback);
        } catch (SecurityException e) {

        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts in the hold state and creates the location client before onStart uses it.
        currentState = AlarmState.CURRENT_STATE_HOLD;
        locationClient = LocationServices.getFusedLocationProviderClient(getContext());

        binding.indicatorLayout.setOnTouchListener(this);
        binding.keySeven.setOnClickListener(this);
        binding.keyEnter.setOnClickListener(this);
        binding.keyZero.setOnClickListener(this);
        binding.keyFour.setOnClickListener(this);
        binding.keyThree.setOnClickListener(this);
        binding.keyNine.setOnClickListener(this);
        binding.keyEight.setOnClickListener(this);
        binding.keyTwo.setOnClickListener(this);
        binding.keySix.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        binding.keyFive.setOnClickListener(this);
        binding.forgotText.setText("- - - -");
        // CountdownTimer receives 10000 and 50; onTick treats the remaining value as milliseconds,
        // so the countdown starts from "10".
        countDownTimer = new CountdownTimer(10000, 50, this);

        binding.keyOne.setOnClickListener(this);
        // The subtitle shows the full ten seconds before the first tick.
        binding.subtitleText.setText(buildCountdownMessage("10"), TextView.BufferType.SPANNABLE);
        // numberFormat must be ready before the countdown starts, since onTick formats with it.
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setRoundingMode(RoundingMode.UP);

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        int yOffset = DisplayUtils.dpToPx(getContext(), 60);
        TranslateAnimation slideUpAnim = new TranslateAnimation(0, 0, yOffset, 0);
        slideUpAnim.setDuration(400);

        binding.indicatorLayout.startAnimation(slideUpAnim);
    }

    /**
     * Screen states read by the back-event handler: HOLD is idle, PIN is entry during the
     * countdown, ALARM is the active-alarm view, and PIN_ALARM is entry to cancel an alarm.
     */
    public enum AlarmState {
        CURRENT_STATE_HOLD,
        CURRENT_STATE_PIN,
        CURRENT_STATE_ALARM,
        CURRENT_STATE_PIN_ALARM
    }
}
