/*
 * Base for timeline row holders. It keeps the hosting activity and the row's top and bottom
 * padding terminator views, and leaves entry and upsell binding to subclasses. The constructor
 * throws if either terminator view is missing, so subclasses and updateTerminators can use both
 * views without null checks. updateTerminators shows a terminator where a row borders a header,
 * and hides it where the row sits next to another non-header row.
 */
package app.timeline;

import android.view.View;

import app.media.Event;
import app.recording.Recording;

import eventlist.EventsAdapter;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.BaseActivity;

import java.security.InvalidParameterException;
import java.util.List;

public abstract class EntryViewHolder extends LifecycleViewHolder {
    public BaseActivity activity;

    public View topPadTerminator;
    public View bottomPadTerminator;

    public EntryViewHolder(View view, BaseActivity activity) {
        super(view);
        this.activity = activity;

        topPadTerminator = view.findViewById(R.id.top_pad_terminator);
        bottomPadTerminator = view.findViewById(R.id.bottom_pad_terminator);

        if (topPadTerminator == null || bottomPadTerminator == null) {
            throw new InvalidParameterException("View that was passed into EntryViewHolder doesn't have proper page terminators.");
        }
    }

    public abstract void bindEntry(Recording recording);

    public abstract void bindUpsell(Event event);

    /**
     * Finds the item's position with indexOf, so it uses equals and takes the first matching item.
     * Only feedback, motion, simple, motion NVE and home health items are handled; every other
     * type leaves both terminators unchanged.
     */
    public void updateTerminators(EventsAdapter.Item item, List<EventsAdapter.Item> items) {
        int itemIndex = items.indexOf(item);
        switch (item.getType()) {
            case SUBMIT_FEEDBACK_CODE:
                topPadTerminator.setVisibility(View.VISIBLE);
                bottomPadTerminator.setVisibility(View.VISIBLE);
                // falls through to the neighbour checks
            case MOTION_CODE:
            case SIMPLE_CODE:
            case MOTION_NVE_CODE:
            case HOMEHEALTH_CODE:
                // The bottom terminator is visible when the next item is a header or when there is
                // no next item. For example, the last of 5 items (index 4) shows it, and index 2
                // followed by a non-header row hides it.
                if (items.size() > itemIndex + 1) {
                    if (items.get(itemIndex + 1).getType() == EventsAdapter.Item.ItemType.HEADER) {
                        bottomPadTerminator.setVisibility(View.VISIBLE);
                    } else {
                        bottomPadTerminator.setVisibility(View.INVISIBLE);
                    }
                } else {
                    bottomPadTerminator.setVisibility(View.VISIBLE);
                }

                // The top terminator is only changed when a previous item exists. For the first
                // item it keeps its earlier state, except that feedback items have already set it
                // visible above.
                if (itemIndex != 0) {
                    if (items.get(itemIndex - 1).getType() == EventsAdapter.Item.ItemType.HEADER) {
                        topPadTerminator.setVisibility(View.VISIBLE);
                    } else {
                        topPadTerminator.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            default:
                break;

        }
    }
}
