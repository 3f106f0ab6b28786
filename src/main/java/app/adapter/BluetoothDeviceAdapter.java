/*
 * Lists Bluetooth devices for a settings screen, showing each device's name and an icon picked
 * from the model that UriUtils derives from that name. addDevice folds each device into a set and
 * rebuilds the indexed list from it, so a device found again adds no new row. getCount, getItem
 * and getView all read that rebuilt list.
 */
package app.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import is.torratia.canary.production_beta.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.animation.UriUtils;
import app.device.DeviceType;

public class BluetoothDeviceAdapter extends BaseAdapter {
    public final Context context;

    /**
     * Holds the distinct devices. deviceList is its positional copy, rebuilt from this set after
     * each addition, so row order follows the set's iteration order rather than the order of
     * discovery.
     */
    public final Set<BluetoothDevice> devices = new HashSet<>();
    public final List<BluetoothDevice> deviceList = new ArrayList<>();

    public BluetoothDeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adding a device already in the set still rebuilds the list and notifies, leaving the row
     * count unchanged.
     */
    public void addDevice(BluetoothDevice device) {
        devices.add(device);
        deviceList.clear();
        deviceList.addAll(devices);
        notifyDataSetChanged();
    }

    public void clear() {
        devices.clear();
        deviceList.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView nameView;
        public ImageView iconView;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.setting_device_list_row, parent, false);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.device_name_text_view);
            holder.iconView = convertView.findViewById(R.id.setting_image_view);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        String name = deviceList.get(position).getName();
        holder.nameView.setText(name);
        DeviceType.DeviceModel model = UriUtils.getDeviceModel(name);
        // Models outside the listed cases fall through without setting an icon.
        switch (model){
            case CANARY_AIO:
            case IRVING:
                holder.iconView.setImageResource(R.drawable.device_aio_front);
                break;
            case CANARY_FLEX:
            case LAFAYETTE:
            case KENMARE:
                holder.iconView.setImageResource(R.drawable.device_flex_front);
                break;
            case CANARY_VIEW:
            case JANE:
                holder.iconView.setImageResource(R.drawable.device_view_front);
                break;
        }

        return convertView;
    }
}
