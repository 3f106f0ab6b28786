/*
 * Builds a checkable tag list from the "tags" string list in the arguments. Each label becomes an
 * unchecked TagItem in tags, which TagAdapter draws. A row tap flips that item's flag in place and
 * redraws the list. Done leaves through the activity's back handling.
 */
package is.torratia.canary.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import is.torratia.canary.production_beta.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TagAdapter;

/**
 * Lets the user tag what an entry contains: each tag of the "tags" argument is a row that a tap
 * checks or unchecks. Done closes the screen.
 */
public class EntryDetailTagFragment extends StackFragment {

    /** One row of the tag list. */
    public static class TagItem {
        public String label;
        public boolean checked;

        public TagItem(String label, boolean checked) {
            this.label = label;
            this.checked = checked;
        }
    }

    public final List<TagItem> tags = new ArrayList<>();
    public TagAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entrydetail_tag, container, false);
        // onCreateView runs again each time the view is recreated. Clearing first keeps the rows
        // from doubling, and it also drops any checks made before.
        tags.clear();
        ArrayList<String> labels = getArguments() == null ? null : getArguments().getStringArrayList("tags");
        if (labels != null) {
            for (String label : labels) {
                // Every row starts unchecked, and a label given twice becomes two separate rows.
                tags.add(new TagItem(label, false));
            }
        }
        adapter = new TagAdapter(inflater.getContext(), tags);
        ListView listView = view.findViewById(R.id.entrydetail_tag_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            TagItem item = adapter.getItem(position);
            // The flag is flipped on the item itself, and notifyDataSetChanged makes the list
            // redraw so the new check state shows.
            item.checked = !item.checked;
            adapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.done_button).setOnClickListener(v -> requireActivity().onBackPressed());
        return view;
    }

    @Override
    public void onBackNavigated() {

    }

    @Override
    public String getScreenName() {
        return "entry_tags";
    }
}
