/*
 * Binds simple timeline event rows. bindEntry picks an icon from the entry type, and from the
 * location mode for mode changes. For geofence and safety alarm entries, it loads the customer
 * instead. ProfileLoadTask reads the customer and avatar from local storage off the main thread;
 * onPostExecute then sets the title and passes the avatar URL to Coil. Because holders are
 * recycled, the pending avatar request and load task are kept in fields and cancelled before each
 * new binding.
 */
package app.timeline;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.account.Customer;
import app.avatar.Avatar;
import app.database.AvatarStore;
import app.database.CustomerDatabaseService;
import app.databinding.ListRowEntrySimpleBinding;
import app.media.Event;
import app.recording.Recording;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.BaseActivity;

import java.util.Objects;

import coil.Coil;
import coil.request.Disposable;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

public class EventEntryViewHolder extends EntryViewHolder {

    /**
     * The most recent profile load, kept so that a rebind or a later loadUser call can cancel it
     * before starting another.
     */
    public ProfileLoadTask loadTask;

    /**
     * The pending Coil avatar load. It is disposed and cleared on each bindEntry that gets past
     * the same-entry check.
     */
    private Disposable avatarRequest;

    public ListRowEntrySimpleBinding binding;

    public EventEntryViewHolder(View view, BaseActivity activity) {
        super(view, activity);
        binding = ListRowEntrySimpleBinding.bind(view);
    }

    /**
     * Non-static inner class, so onPostExecute binds the result into the holder that started the
     * task.
     */
    public class ProfileLoadTask extends AsyncTask<Void, Void, Customer> {
        public final int userId;

        public ProfileLoadTask(int userId) {
            this.userId = userId;
        }

        @Override
        public Customer doInBackground(Void... voids) {
            // A customer that is not found yields null, which bindUser shows as the blank profile
            // image.
            final Customer customer = CustomerDatabaseService.getCustomer(userId);
            if (customer == null) {
                return null;
            }

             // Attaches the stored avatar to the customer so that the main-thread step needs no
             // further lookup.
             customer.avatar = AvatarStore.findByCustomerId(customer.customerId);

            return customer;

        }

        @Override
        public void onPostExecute(Customer user) {
            // Guard so that a cancelled load never binds its customer into a row that has since
            // been rebound.
            if (isCancelled()) {
                return;
            }

            bindUser(user);
        }
    }

    /**
     * With a null customer, the title text is left as it was and only the image falls back to the
     * blank profile.
     */
    private void bindUser(Customer user) {
        if (user == null) {
            binding.avatarImage.setImageResource(R.drawable.ic_blankprofile);
        } else {
            binding.titleText.setText(user.getName());

            loadAvatar(user.avatar);
        }
    }


    private void loadAvatar(Avatar avatar) {
        // A missing avatar or an empty URL falls back to the blank profile image instead of
        // starting a request.
        if (avatar == null || TextUtils.isEmpty(avatar.url)) {
            binding.avatarImage.setImageResource(R.drawable.ic_blankprofile);
        } else {
            // avatar image
            avatarRequest = Coil.imageLoader(binding.avatarImage.getContext()).enqueue(new ImageRequest.Builder(binding.avatarImage.getContext())
                    .data(avatar.url).target(new ImageViewTarget(binding.avatarImage) {
                // Makes the image visible once it arrives, whatever visibility the current binding
                // had left it with.
                @Override
                public void onSuccess(Drawable loadedImage) {
                    super.onSuccess(loadedImage);
                    binding.avatarImage.setVisibility(View.VISIBLE);
                }
            }).build());
        }
    }


    @Override
    public void bindEntry(Recording entry) {
        // grab the current binding and check if we're trying to assign the same. no point in reassigning.
        Recording existingEntry = binding.getEntry();
        // Entries are compared by start id, so the same entry with changed fields is not rebound
        // here.
        if (existingEntry != null && existingEntry.getStartId().equals(entry.getStartId())) {
            return;
        }
        binding.setEntry(entry);

        // Visibility is reset on every bind because a previous entry in this recycled row may have
        // hidden the root frame or shown the avatar frame.
        binding.rootFrame.setVisibility(View.VISIBLE);
        binding.avatarFrame.setVisibility(View.GONE);

        if (avatarRequest != null) {
            avatarRequest.dispose();
            avatarRequest = null;
        }
        // A load started for the previous entry is cancelled so that its customer cannot overwrite
        // this entry's row.
        if(loadTask  != null ) {
            if(!loadTask.isCancelled()) {
                loadTask.cancel(true);
            }
        }
        // -1 means no icon was chosen. The user-loading cases leave it at -1 so that the image
        // comes from the profile load instead.
        int iconId = -1;
        String type = entry.getEntryType();
        switch (type) {
            case "geofence_exit":
            case "geofence_enter":
                loadUser(entry.getCustomer());
                break;
            case "mode_change":
                binding.avatarImage.setVisibility(View.VISIBLE);
                binding.rootFrame.setVisibility(View.VISIBLE);
                // requireNonNull throws a NullPointerException if a mode_change entry has no
                // location mode.
                String locationMode = Objects.requireNonNull(entry.getLocationMode());

                switch (locationMode) {
                    case "home":
                        iconId = R.drawable.ic_home_mode_60;
                        break;
                    case "away":
                        iconId = R.drawable.ic_away_mode_60;
                        break;
                    case "night":
                        iconId = R.drawable.ic_night_mode_60;
                        break;
                    case "private":
                    case "privacy":
                        iconId = R.drawable.ic_mode_privacy_selected;
                        break;
                    // An unknown mode hides the row; the icon step below then does nothing because
                    // iconId is still -1.
                    default:
                        binding.rootFrame.setVisibility(View.GONE);
                        break;
                }
                break;
            case "connect":
                iconId = R.drawable.timeline_icn_online;
                break;
            case "disconnect":
                iconId = R.drawable.timeline_icn_disconnected;
                break;
            case "ota_complete":
                iconId = R.drawable.timeline_icn_updated;
                break;
            case "siren_start":
                iconId = R.drawable.ic_siren_timeline;
                break;
            case "safety_alarm_create":
                binding.avatarFrame.setVisibility(View.VISIBLE);
                // Alarm creation and cancellation differ only in the status circle colour: red for
                // create, blue for cancel.
                binding.statusCircle.setBackgroundColor(ContextCompat.getColor(activity, R.color.safe_trek_red));
                binding.avatarImage.setImageBitmap(null);
                loadUser(entry.getCustomer());
                break;
            case "safety_alarm_cancel":
                binding.avatarFrame.setVisibility(View.VISIBLE);
                binding.statusCircle.setBackgroundColor(ContextCompat.getColor(activity, R.color.safe_trek_blue));
                binding.avatarImage.setImageBitmap(null);
                loadUser(entry.getCustomer());
                break;
            case "pm_system_enabled":
            case "pm_alert_escalated":
            case "pm_alert_dismissed":
                iconId = R.drawable.ic_promon_active;
                break;
            case "pm_system_disabled":
            case "pm_system_paused":
            case "pm_system_snoozed":
                iconId = R.drawable.ic_pro_mon_inactive;
                break;
            // Unknown entry types hide the row and return before the icon step.
            default:
                binding.rootFrame.setVisibility(View.GONE);
                return;
        }

        if(iconId != -1) {
            binding.avatarImage.setImageResource(iconId);
        }

    }

    @Override
    public void bindUpsell(Event event) {
        // no upsell for recording
    }

    /**
     * Clears the image first so that the previous row's avatar does not show while loading. It
     * then replaces any running task; cancel(true) may interrupt that task's background thread.
     */
    public void loadUser(int customerId) {
        binding.avatarImage.setImageBitmap(null);

        if (loadTask != null) {
            if (!loadTask.isCancelled()) {
                loadTask.cancel(true);
            }
        }

        loadTask = new ProfileLoadTask(customerId);
        loadTask.execute();
    }
}
