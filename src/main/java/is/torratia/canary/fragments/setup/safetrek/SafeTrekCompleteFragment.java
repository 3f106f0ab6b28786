/*
 * Ends the safety button setup by opening the settings stack activity with the safetrek_pin action
 * and the noonlight extra set to true. Any click this listener receives, from the done button in
 * practice, does this.
 */
package is.torratia.canary.fragments.setup.safetrek;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.SafetrekCompleteBinding;

import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.SettingsFragmentStackActivity;

public class SafeTrekCompleteFragment extends SettingsFragment implements View.OnClickListener {
    @Override
    public String getScreenName() {
        return null;
    }

    public SafetrekCompleteBinding binding;

    @Override
    public void onContinue(){
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(getActivity(), SettingsFragmentStackActivity.class);
        intent.setAction("safetrek_pin");
        intent.putExtra("noonlight", true);
        startActivity(intent);
        // The transition override must follow startActivity to apply to that launch.
        getActivity().overridePendingTransition(R.anim.scale_alpha_modal, R.anim.scale_alpha_push);
        // Finishing the current activity takes the setup flow out of back navigation.
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SafetrekCompleteBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.doneButton.setOnClickListener(this);
    }
}
