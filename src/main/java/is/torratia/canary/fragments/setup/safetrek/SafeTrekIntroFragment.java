/*
 * Opens the safety button setup: a click that reaches onClick from the learn_more_btn view logs an
 * analytics event and shows SafeTrekInfoFragment.
 */
package is.torratia.canary.fragments.setup.safetrek;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.SetupSafetrekIntroBinding;

import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.production_beta.R;

import app.analytics.Analytics;

public class SafeTrekIntroFragment extends SettingsFragment implements View.OnClickListener {

    /**
     * Unlike the other safety setup screens, which return null, this one reports a screen name.
     */
    @Override
    public String getScreenName() {
        return "safety_button_toggle";
    }

    public SetupSafetrekIntroBinding binding;

    /**
     * Does nothing; this screen moves on only through onClick.
     */
    @Override
    public void onContinue(){
    }

    @Override
    public void onClick(View v){
        if (v.getId() == R.id.learn_more_btn) {
            Analytics.logEvent("panic_button", "member_setup2");
            showFragmentForResult(newFragmentInstance(SafeTrekInfoFragment.class), 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SetupSafetrekIntroBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.continueButton.setOnClickListener(this);
    }
}
