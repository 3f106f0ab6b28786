/*
 * Fills a grid with recordings, one cell per Recording showing its formatted start time and first
 * thumbnail. All cells share the single height held in rowHeight. getView applies it to every cell
 * it binds, so setRowHeight followed by its notify resizes the whole grid.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;

import java.util.List;

import app.animation.DateUtils;
import app.media.Event;
import app.recording.Recording;
import app.viewholder.GridHolder;

public class EntryGridAdapter extends ArrayAdapter<Recording> {

    public final LayoutInflater inflater;
    public int rowHeight = 0;

    public EntryGridAdapter(Context context, List<Recording> items, int rowHeight) {
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
        this.rowHeight = rowHeight;
    }

    /**
     * Updates the height of the row and refreshes the views
     *
     * @param height new row height
     */
    public void setRowHeight(int height) {
        this.rowHeight = height;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHolder holder;

        Recording entry = getItem(position);

        // New cells store their GridHolder as the tag, which the else branch reads back when a
        // cell is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridrow_entry, parent, false);
            holder = new GridHolder();
            holder.startTimeLabel = (TextViewPlus) convertView.findViewById(R.id.entry_start_time_label);
            holder.thumbnailView = (ThumbnailImageView) convertView.findViewById(R.id.thumbnail_image_view);
            convertView.setTag(holder);

        } else {
            // reuse the existing holder
            holder = (GridHolder) convertView.getTag();
        }

        holder.startTimeLabel.setText(DateUtils.formatTime(entry.getStartTime()));

        // clear the old bitmap before binding the new one
        holder.thumbnailView.setImageBitmap(null);

        // A recording without thumbnails keeps the cleared image, so a recycled cell never shows
        // the previous recording's picture.
        if (!entry.getThumbnails().isEmpty()) {
            // and bind to retrieve the new one
            Event mThumbnail = (Event) entry.getThumbnails().get(0);
            holder.thumbnailView.bindThumbnail(mThumbnail);
        }

        // Layout params are replaced on every bind, so a cell inflated before a height change
        // still picks up the current rowHeight.
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));

        return convertView;
    }
}
