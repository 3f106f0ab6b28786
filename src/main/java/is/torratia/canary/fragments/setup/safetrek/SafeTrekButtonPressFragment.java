/*
 * Teaches the press-and-release gesture with a practice button. A pulse runs on the second dot
 * until the image is first touched. Touching swaps in the pressed icon and a pulse. Releasing
 * hides the image, reveals the press button and starts an endlessly repeating elastic scale on the
 * first dot. A click that reaches onClick with the next_btn id opens SafeTrekTestPinFragment, and
 * the two tokens that newInstance places in the arguments are not read here.
 */
package is.torratia.canary.fragments.setup.safetrek;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.SetupSafetrekButtonPressBinding;

import interpolator.ElasticInterpolator;

import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.production_beta.R;

import app.animation.AnimationHelper;

public class SafeTrekButtonPressFragment extends SettingsFragment implements View.OnTouchListener, View.OnClickListener {

    @Override
    public String getScreenName() {
        return null;
    }

    public SetupSafetrekButtonPressBinding binding;

    public static SafeTrekButtonPressFragment newInstance(String accessToken, String refreshToken) {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", accessToken);
        bundle.putString("refresh_token", refreshToken);
        SafeTrekButtonPressFragment fragment = new SafeTrekButtonPressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onContinue(){
    }

    @Override
    public void onClick(View v){
        if (v.getId() == R.id.next_btn) {
            showFragmentForResult(newFragmentInstance(SafeTrekTestPinFragment.class), 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SetupSafetrekButtonPressBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        host.showProgress();
        host.setActionBarVisible(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Stops the idle pulse started on the second dot in onViewCreated.
                binding.secondDot.getAnimation().cancel();
                binding.container.setVisibility(View.GONE);
                binding.description.setVisibility(View.INVISIBLE);
                binding.image.setImageResource(R.drawable.safetrekiconpressed);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.safetrek_pulse);
                binding.image.startAnimation(animation);
                binding.description.setText(R.string.ok_now_release);
                binding.title.setText(R.string.tip_you_can_hold_until_safe);
                AnimationHelper.animateWithDelay(binding.description, 500, 3000);
                break;
            }
            case MotionEvent.ACTION_UP: {
                binding.description.clearAnimation();
                binding.description.setVisibility(View.INVISIBLE);
                binding.description.setText("");
                binding.image.setVisibility(View.INVISIBLE);
                binding.icon.setVisibility(View.GONE);
                // Disabling the image stops its touch listener from firing again, so the release
                // sequence runs once per view creation.
                binding.image.setEnabled(false);
                binding.image.clearAnimation();
                binding.pressButton.setVisibility(View.VISIBLE);
                // Scales from nothing to full size; pivots of 0.5 relative to itself make the dot
                // grow from its middle.
                Animation scale = new ScaleAnimation(0, 1, 0, 1,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // fillAfter keeps the final scale, and the infinite repeat makes each 1200 ms
                // cycle start again from zero.
                scale.setFillAfter(true);
                scale.setDuration(1200);
                scale.setRepeatCount(Animation.INFINITE);
                ElasticInterpolator elasticInterpolator = new ElasticInterpolator(0.1, 20);
                scale.setInterpolator(elasticInterpolator);
                binding.firstDot.startAnimation(scale);
                binding.firstDot.setVisibility(View.VISIBLE);
                binding.title.setText(R.string.when_you_release_button);
                break;
            }
        }
        // Consuming every event, ACTION_DOWN included, is what lets this listener receive the
        // later ACTION_UP; other actions such as MOVE or CANCEL fall through the switch and change
        // nothing.
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The touch listener drives the practice gesture, while the press button routes its clicks
        // to onClick.
        binding.image.setOnTouchListener(this);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.safetrek_pulse);
        binding.secondDot.startAnimation(animation);
        binding.pressButton.setOnClickListener(this);
    }
}
