/*
 * Shows a RecyclerView list of icon, title and subtitle rows through a data-bound layout.
 * onCreateViewHolder inflates the binding and prepares the title for links, and onBindViewHolder
 * hands the Row at that position to the binding as its item.
 */
package app.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutLearnMoreBinding;

import java.util.List;

public class TextRowAdapter extends RecyclerView.Adapter<TextRowAdapter.ViewHolder> {

    /**
     * The list is held as given, so changes to it appear only after a matching notify call.
     */
    public final List<Row> rows;

    public TextRowAdapter(List<Row> rows) {
        this.rows = rows;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(rows.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        LayoutLearnMoreBinding binding = LayoutLearnMoreBinding.inflate(layoutInflater, parent, false);
        // LinkMovementMethod lets clickable spans inside the title respond to taps, and the
        // transparent highlight stops a tapped span from being tinted.
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.titleText.setHighlightColor(Color.TRANSPARENT);

        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final LayoutLearnMoreBinding binding;

        public ViewHolder(@NonNull LayoutLearnMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Row row) {
            binding.setItem(row);
        }
    }

    /**
     * Row fields are final, though the text builders they point to remain mutable.
     */
    public static class Row {
        public final @DrawableRes int iconRes;
        public final SpannableStringBuilder title;
        public final SpannableStringBuilder subtitle;

        public Row(int iconRes, SpannableStringBuilder title, SpannableStringBuilder subtitle) {
            this.iconRes = iconRes;
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
