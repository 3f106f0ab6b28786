/*
 * Lists exportable videos with their name, thumbnail, duration as two-digit minutes and seconds,
 * and file size in KB or MB. Each getView reads one VideoExport, formats its numbers through a
 * single DecimalFormat, and passes the thumbnail URL to the shared ImageLoader.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import is.torratia.canary.production_beta.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import app.export.VideoExport;
import app.animation.ImageLoader;

public class VideoSelectorAdapter extends BaseAdapter {
    public final Context context;
    public final List<VideoExport> videos;

    public VideoSelectorAdapter(@NonNull Context context, @NonNull List<VideoExport> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public VideoExport getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listrow_video_selector, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.device_name);
            holder.lengthView = convertView.findViewById(R.id.video_length_text_view);
            holder.sizeView = convertView.findViewById(R.id.video_size_text_view);
            holder.thumbnailView = convertView.findViewById(R.id.thumbnail_image_view);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VideoExport video = videos.get(position);
        int timeInSeconds = video.getDuration();
        float sizeInKb = video.getSize();
        // The int cast drops any fraction: 2,560 KB gives 2.5, which is stored as 2.
        float sizeInMb = (int)(sizeInKb/1024f);
        float seconds = timeInSeconds % 60;
        // Integer division happens before the float conversion, so 125 seconds gives 2 minutes and
        // 5 seconds, shown as "02" and "05".
        float minutes = timeInSeconds / 60;


        // The pattern has no fraction digits, so values round half up to whole numbers.
        DecimalFormat format =  new DecimalFormat("##");
        format.setMinimumIntegerDigits(2);
        format.setRoundingMode(RoundingMode.HALF_UP);

        String timeText = context.getString(R.string.time_format, format.format(minutes), format.format(seconds));
        holder.lengthView.setText(timeText);

        // The minimum drops to one digit only after the time is formatted; moving this line
        // earlier would show 5 seconds as "5".
        format.setMinimumIntegerDigits(1);
        // Below 1,024 KB the size is shown in KB, so 512 KB reads "512" with the KB format. At
        // 1,024 KB or more the truncated MB count is used.
        if (sizeInKb < 1024){
            holder.sizeView.setText(context.getString(R.string.kb_format, format.format(sizeInKb)));
        } else {
            holder.sizeView.setText(context.getString(R.string.mb_format, format.format(sizeInMb)));
        }
        ImageLoader.getInstance().load(video.getThumbnailUrl(), holder.thumbnailView);
        holder.nameView.setText(video.getName());

        return convertView;
    }

    public class ViewHolder {
        public TextView nameView;
        public TextView lengthView;
        public TextView sizeView;
        public ImageView thumbnailView;
    }
}
