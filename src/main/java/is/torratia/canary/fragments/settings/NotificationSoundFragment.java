/*
 * Lets the user pick the notification sound from a single-choice list built from the sound_names
 * string array. When the view is created, the stored customer setting is mapped to a list index.
 * Each tap plays a preview and enables the header's right button when the choice differs from the
 * stored one. onPause sends the key for the checked row to CustomerApi. Only index 1 and
 * "canary.wav" are paired; any other index maps to the key "default", and any other stored value
 * maps to index 0.
 */
package is.torratia.canary.fragments.settings;

import android.content.ContentResolver;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import app.account.CustomerSession;

import app.databinding.SimpleListBinding;

import is.torratia.canary.production_beta.R;

import java.io.IOException;

import api.CustomerApi;

import app.adapter.SpannedStringAdapter;

public class NotificationSoundFragment extends SettingsFragment implements AdapterView.OnItemClickListener {

    /**
     * Filled from resources on first use by getSoundNames and reused after that.
     */
    public String[] soundNames;

    public SimpleListBinding soundBinding;

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * A null or unrecognised stored sound maps to index 0. For example, "canary.wav" gives 1 and
     * "default" gives 0.
     */
    private int getSelectedSoundIndex() {
        String sound = CustomerSession.getCustomer().notificationSound;
        if (sound == null) {
            return 0;
        }

        switch (sound) {
            case "canary.wav":
                return 1;

            default:
                return 0;
        }
    }

    private String[] getSoundNames() {
        if (soundNames == null) {
            soundNames = getResources().getStringArray(R.array.sound_names);
        }

        return soundNames;
    }

    /**
     * Reverse of getSelectedSoundIndex for the checked row: position 1 gives "canary.wav", and any
     * other position, including none checked, gives "default".
     */
    private String getSelectedSoundKey() {
        ListView listView = soundBinding.listView;
        switch (listView.getCheckedItemPosition()) {
            case 1:
                return "canary.wav";

            default:
                return "default";
        }
    }

    /**
     * Position 0 plays the system default notification sound, position 1 plays a resource packaged
     * with the app, and any other position plays nothing.
     */
    private void playPreview(int position) {
        Uri notificationSound = null;

        switch (position) {
            case 0:
                notificationSound = RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                break;

            case 1:
                notificationSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getContext().getPackageName()
                        + "/2131820549");
                break;
        }

        // The player releases itself when playback completes. If any setup step throws, the catch
        // releases it, so a failed preview does not leave a player open.
        MediaPlayer mediaPlayer = null;

        if (null != notificationSound) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(getContext(), notificationSound);
                // The stream type is set before prepare, as MediaPlayer requires.
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });

                mediaPlayer.start();
            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        soundBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_simple_list, container, false);
        return soundBinding.getRoot();
    }

    @Override
    public void onHeaderBackPressed() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SessionHelper.setRightButtonEnabled(this, position != getSelectedSoundIndex());
        playPreview(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The checked key is sent on every pause, whether or not the choice changed.
        CustomerApi.updateNotificationSound(getSelectedSoundKey());
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionHelper.setHeaderTitle(R.string.sounds);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        soundBinding.listView.setAdapter(new SpannedStringAdapter(getActivity(), getSoundNames(), R.layout.setting_row_radio));
        soundBinding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        soundBinding.listView.setOnItemClickListener(this);
        // Checking the stored index after the adapter and choice mode are set marks the current
        // sound when the list opens.
        soundBinding.listView.setItemChecked(getSelectedSoundIndex(), true);
    }
}
