/*
 * Shows an array of strings as rows in a layout the caller chooses, appending an optional subtitle
 * to each title in a smaller dark gray typeface. The subtitles array is matched by position and
 * may be shorter than the titles or missing altogether.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.text.style.CustomTypefaceSpan;
import is.torratia.canary.ui.views.CustomBaseView;

import app.animation.DisplayUtils;
import app.animation.SpannableTextUtils;

public class SpannedStringAdapter extends ArrayAdapter<String> {

    public Context context;
    public String[] items;
    public String[] subtitles;
    public int layoutRes;

    public SpannedStringAdapter(Context context, String[] arrays, int resource) {
        super(context, resource, arrays);
        this.context = context;
        this.layoutRes = resource;
        this.items = arrays;
        this.subtitles = null;
    }

    public SpannedStringAdapter(Context context, String[] arrays, String[] subtitles, int resource) {
        super(context, resource, arrays);
        this.context = context;
        this.layoutRes = resource;
        this.items = arrays;
        this.subtitles = subtitles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(layoutRes, parent, false);

        String item = items[position];

        // Falls back to the plain title when there is no subtitles array, the array ends before
        // this position, or the entry is null or empty.
        if (subtitles == null || position >= subtitles.length || SpannableTextUtils.isNullOrEmpty(subtitles[position])) {
            ((CustomBaseView) view).getTitleView().setText(item);
        } else {
            String sub = subtitles[position];

            String text = item + "   " + sub;

            Spannable spannable = new SpannableString(text);
            int titleColor = ContextCompat.getColor(context, R.color.dark_gray);
            // The span starts right after the title and covers the three spaces and the subtitle.
            // For title "Wi-Fi" and subtitle "On", the text is 10 characters long and the span
            // runs from 5 to 10.
            int start = item.length();
            int end = item.length() + sub.length() + "   ".length();
            spannable.setSpan(new ForegroundColorSpan(titleColor), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The font asset is loaded again on every bind of a row that has a subtitle.
            Typeface titleTypeFace = Typeface.createFromAsset(context.getResources().getAssets(), "Gibson.otf");

            // The size passed is 13dp converted to pixels for this context.
            spannable.setSpan(new CustomTypefaceSpan("", titleTypeFace, DisplayUtils.convertDpToPixels(context, 13)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((CustomBaseView) view).getTitleView().setText(spannable);
        }

        return view;
    }
}
