/*
 * Lists scanned networks as single-line rows, each titled by the value stored under key in that
 * network's map. Two fixed rows follow, one for entering a network manually and one for an
 * Ethernet cable.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

import java.util.ArrayList;
import java.util.HashMap;

public class NetworkListAdapter extends BaseAdapter {
    public LayoutInflater inflater;

    /**
     * Each map describes one network, and only its entry under key is read.
     */
    public ArrayList<HashMap<String, String>> networks;
    public String key;

    public NetworkListAdapter(Context context, ArrayList<HashMap<String, String>> list, String key) {
        inflater = LayoutInflater.from(context);
        networks = list;
        this.key = key;
    }


    @Override
    public int getCount() {
        // With no networks the list is empty, including the two fixed rows.
        if (networks.size() == 0)
            return 0;
        // The networks, then the two fixed rows: manual entry and Ethernet.
        return networks.size() + 2;
    }

    public static class ViewHolder {
        public TextViewPlus titleView;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object and all report id 0, so only the position identifies a row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = inflater.inflate(R.layout.setting_prompt, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextViewPlus) convertView.findViewById(R.id.setting_title);
            // The 20sp text size is set only when a row is inflated.
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With three networks getCount is 5. Positions 0 to 2 show networks in black, 3 shows
        // manual entry and 4 shows Ethernet, both in gray.
        if (position == getCount() - 2) {
            holder.titleView.setText(R.string.enter_network_manually);
            holder.titleView.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.gray_sixty_eight));
        } else if (position == getCount() - 1) {
            holder.titleView.setText(R.string.connect_with_ethernet_cable);
            holder.titleView.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.gray_sixty_eight));
        } else {
            holder.titleView.setText(networks.get(position).get(key));
            holder.titleView.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.black));
        }
        return convertView;

    }
}
