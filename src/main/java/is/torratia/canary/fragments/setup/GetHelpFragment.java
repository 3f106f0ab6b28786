/*
 * Shows a two-row help menu for one topic. onCreate reads the topic from the arguments.
 * onCreateView binds the heading, the two row texts and the click listener. A click on the first
 * row turns the topic into a help page URL through helpPageUrl and opens it with BrowserUtils. A
 * click on the second row opens the support page. Both calls carry the topic's lowercased name as
 * their last argument.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.animation.BrowserUtils;
import app.databinding.SetupGetHelpBinding;
import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.production_beta.R;

/**
 * Help options for one topic (GetHelpType): the topic's help page and contacting support. Shown
 * from setup, settings and the monitoring screens; the type comes in the arguments.
 */
public class GetHelpFragment extends SettingsFragment {

    /**
     * The argument stores the enum constant's name, which onCreate turns back into the constant
     * with valueOf.
     */
    private static final String ARG_HELP_TYPE = "help_type";

    /**
     * There are 22 topics. helpPageUrl maps 12 of them to a page, and the other 10 reach its
     * default and return null.
     */
    public enum GetHelpType {
        GET_HELP_LOCATION_SETTINGS,
        GET_HELP_TYPE_BATTERY,
        GET_HELP_TYPE_BLUETOOTH,
        GET_HELP_TYPE_CHANGE_WIFI,
        GET_HELP_TYPE_FAILED_OTA_CANARY,
        GET_HELP_TYPE_FAILED_OTA_FLEX,
        GET_HELP_TYPE_FAILED_OTA_VIEW,
        GET_HELP_TYPE_GEOFENCE,
        GET_HELP_TYPE_HOME_MODES,
        GET_HELP_TYPE_INTERNET,
        GET_HELP_TYPE_MEMBER,
        GET_HELP_TYPE_MEMBERSHIP,
        GET_HELP_TYPE_MFA_HELP,
        GET_HELP_TYPE_MODES,
        GET_HELP_TYPE_NIGHT_MODES,
        GET_HELP_TYPE_NO_MEMBERSHIP,
        GET_HELP_TYPE_OTA,
        GET_HELP_TYPE_PREMIUM_SERVICE_SETTINGS,
        GET_HELP_TYPE_PRO_MON_ON_BOARDING,
        GET_HELP_TYPE_PRO_MON_SETTINGS,
        GET_HELP_TYPE_SAFETREK_HELP,
        GET_HELP_TYPE_SAFETREK_MEMBERSHIP_HELP
    }

    /** Clicks of the help screen's rows, bound by HelpScreenBinding. */
    public interface HelpActionListener {
        void onHeadingClick(View view);

        void onSubtitleClick(View view);

        void onFirstOptionClick(View view);

        void onSecondOptionClick(View view);

        void onThirdOptionClick(View view);

        void onFourthOptionClick(View view);

        void onFifthOptionClick(View view);

        void onSixthOptionClick(View view);
    }

    /** Texts of the option rows; a null text hides its row. */
    public static class HelpContent {
        public final String firstOptionText;
        public final String secondOptionText;
        public final String thirdOptionText;
        public final String fourthOptionText;
        public final String fifthOptionText;
        public final String sixthOptionText;

        public HelpContent(String firstOptionText, String secondOptionText, String thirdOptionText,
                String fourthOptionText, String fifthOptionText, String sixthOptionText) {
            this.firstOptionText = firstOptionText;
            this.secondOptionText = secondOptionText;
            this.thirdOptionText = thirdOptionText;
            this.fourthOptionText = fourthOptionText;
            this.fifthOptionText = fifthOptionText;
            this.sixthOptionText = sixthOptionText;
        }
    }

    /**
     * This default stays in place when the arguments carry no topic.
     */
    private GetHelpType type = GetHelpType.GET_HELP_TYPE_INTERNET;

    public static GetHelpFragment newInstance(GetHelpType type) {
        GetHelpFragment fragment = new GetHelpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HELP_TYPE, type.name());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * create, forType and createArguments each return exactly what newInstance returns.
     */
    public static GetHelpFragment create(GetHelpType type) {
        return newInstance(type);
    }

    public static GetHelpFragment forType(GetHelpType type) {
        return newInstance(type);
    }

    public static GetHelpFragment createArguments(GetHelpType type) {
        return newInstance(type);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // valueOf throws IllegalArgumentException if the stored name is not a constant of
        // GetHelpType.
        if (args != null && args.getString(ARG_HELP_TYPE) != null) {
            type = GetHelpType.valueOf(args.getString(ARG_HELP_TYPE));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        SetupGetHelpBinding binding = SetupGetHelpBinding.inflate(inflater, container, false);
        binding.headingText.setText(R.string.get_help);
        binding.subtitleText.setText(R.string.need_help);
        // actions is a field initializer, so it is already set when the view is built.
        binding.setOption(actions);
        // Only the first two rows get text: the help center and contact support. Rows three to six
        // stay hidden.
        binding.setTopic(new HelpContent(getString(R.string.help_center),
                getString(R.string.contact_support), null, null, null, null));
        return binding.getRoot();
    }

    /** The help page of this screen's topic. */
    private String helpPageUrl() {
        // Several topics share one page. For example, GET_HELP_TYPE_FAILED_OTA_VIEW falls through
        // to firmware_url, while GET_HELP_TYPE_MEMBERSHIP matches no case and returns null.
        switch (type) {
            case GET_HELP_TYPE_INTERNET:
            case GET_HELP_TYPE_CHANGE_WIFI:
            case GET_HELP_TYPE_BLUETOOTH:
                return getString(R.string.connectivity_url);
            case GET_HELP_TYPE_BATTERY:
                return getString(R.string.impove_battery_life_url);
            case GET_HELP_TYPE_OTA:
            case GET_HELP_TYPE_FAILED_OTA_CANARY:
            case GET_HELP_TYPE_FAILED_OTA_FLEX:
            case GET_HELP_TYPE_FAILED_OTA_VIEW:
                return getString(R.string.firmware_url);
            case GET_HELP_TYPE_MODES:
            case GET_HELP_TYPE_HOME_MODES:
            case GET_HELP_TYPE_NIGHT_MODES:
            case GET_HELP_TYPE_GEOFENCE:
                return getString(R.string.why_wont_canary_detect_when_home_or_away_url);
            default:
                // null opens the support site
                return null;
        }
    }

    /** The first row opens the topic's help page, the second the support site. */
    private final HelpActionListener actions = new HelpActionListener() {
        // The heading and subtitle are not clickable actions here, so their handlers do nothing.
        @Override
        public void onHeadingClick(View view) {
        }

        @Override
        public void onSubtitleClick(View view) {
        }

        @Override
        public void onFirstOptionClick(View view) {
            // The URL is worked out at click time, so it follows the type set in onCreate. For
            // GET_HELP_TYPE_BATTERY the last argument is "get_help_type_battery".
            BrowserUtils.openHelpPage(getContext(), helpPageUrl(), getString(R.string.help_center),
                    type.name().toLowerCase());
        }

        @Override
        public void onSecondOptionClick(View view) {
            // The URL is null for every topic here; only the lowercased topic name differs between
            // calls.
            BrowserUtils.openSupportPage(getContext(), null, getString(R.string.contact_support),
                    type.name().toLowerCase());
        }

        // Rows three to six have no text and are hidden, so their handlers are empty.
        @Override
        public void onThirdOptionClick(View view) {
        }

        @Override
        public void onFourthOptionClick(View view) {
        }

        @Override
        public void onFifthOptionClick(View view) {
        }

        @Override
        public void onSixthOptionClick(View view) {
        }
    };
}
