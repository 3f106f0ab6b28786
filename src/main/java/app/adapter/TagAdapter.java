package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import is.torratia.canary.fragments.EntryDetailTagFragment;
import is.torratia.canary.production_beta.R;

import java.util.List;

/*
 * Adapter for the tag list; each row shows the tag text and a check mark when the tag is checked
 */
public class TagAdapter extends BaseAdapter {

    /**
     * The list is held without copying, so changes show only after notifyDataSetChanged.
     */
    public List<EntryDetailTagFragment.TagItem> tags;
    public LayoutInflater inflater;

    public static class ViewHolder {
        public TextView textView;
        public ImageView checkBox;
    }

    @Override
    public EntryDetailTagFragment.TagItem getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts whenever items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    /***
     * Constructs the tags list view adapter
     * @param context context used to inflate the rows
     * @param tags list of tags with their checked state
     */
    public TagAdapter(Context context, List<EntryDetailTagFragment.TagItem> tags) {
        this.tags = tags;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A view is reused only if it carries a ViewHolder tag; otherwise a new row is inflated.
        if (convertView != null && convertView.getTag() instanceof ViewHolder)
            holder = (ViewHolder) convertView.getTag();
        else {
            convertView = inflater.inflate(R.layout.listrow_cv_tag, parent, false);
            holder = new ViewHolder();
            holder.checkBox = convertView.findViewById(R.id.cv_tag_checkbox);
            holder.textView = convertView.findViewById(R.id.cv_tag_text_view);
            // The tag lets later calls reuse this holder instead of looking up the views again.
            convertView.setTag(holder);
        }

        holder.textView.setText(tags.get(position).label);

        // INVISIBLE rather than GONE keeps the check mark's space, so the label sits in the same
        // place whether checked or not.
        if (tags.get(position).checked)
            holder.checkBox.setVisibility(View.VISIBLE);
        else
            holder.checkBox.setVisibility(View.INVISIBLE);

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row can be selected.
        return true;
    }
}
