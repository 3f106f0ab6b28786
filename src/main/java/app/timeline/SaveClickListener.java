/*
 * Handles taps on a row's save flag. It ignores throttled taps, shows an explanatory dialog when
 * video saving is blocked, and stops if the activity disallows the action. Otherwise it toggles
 * the recording's saved state. Unsaving first goes through a confirmation dialog whose listener
 * calls back into the same holder.
 */
package app.timeline;

import android.view.View;

import app.animation.UriUtils;
import util.DialogUtils;
import app.animation.ThrottleUtils;
import app.recording.Recording;

import is.torratia.canary.production_beta.R;

public class SaveClickListener implements View.OnClickListener {
    /**
     * Package-private so that ConfirmSaveListener can reach the holder and recording when the
     * removal is confirmed.
     */
    final TimelineEntryViewHolder holder;
    final Recording recording;

    public SaveClickListener(TimelineEntryViewHolder holder, Recording recording) {
        this.holder = holder;
        this.recording = recording;
    }

    @Override
    public void onClick(View v) {
        if (ThrottleUtils.isThrottled()) {
            return;
        }

        if (UriUtils.isVideoSaveBlocked()) {
            DialogUtils.showSimpleDialog(holder.activity, null, null, holder.activity.getString(R.string.save_video),
                    holder.activity.getString(R.string.save_video_dsc),
                    holder.activity.getString(R.string.okay), null);
            return;
        }

        if (!holder.activity.isActionAllowed()) {
            return;
        }

        // unsaving asks for confirmation first
        if (recording.isStarred()) {
            DialogUtils.showRemoveBookmarkDialog(holder.activity, recording.getStartTime(), new ConfirmSaveListener(this));
        } else {
            holder.toggleSaved(recording);
        }
    }
}
