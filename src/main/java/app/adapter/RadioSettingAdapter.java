/*
 * Shows languages as a single-choice list, checking the row whose id equals selectedId. select
 * records a language's id and value and redraws, so the check mark moves.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CustomBaseView;

import java.util.List;

import locale.Language;

public class RadioSettingAdapter extends ArrayAdapter<Language> {

    public Context context;
    /**
     * Starts from the id passed to the constructor; selectedValue stays null until select is
     * called.
     */
    public String selectedId;
    public String selectedValue;
    public boolean showDetails;


    public RadioSettingAdapter(Context context, List<Language> languages, String selectedId, boolean showDetails) {
        super(context, 0, languages);
        this.context = context;
        this.selectedId = selectedId;
        this.showDetails = showDetails;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public Object getSelectedValue() {
        return selectedValue;
    }

    public void select(Language language) {
        this.selectedId = language.id;
        this.selectedValue = language.value;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.setting_row_radio, parent, false);

        Language data = getItem(position);

        String name = data.value;
        // With showDetails set, the language's detail text follows its value after a single space.
        if (showDetails) {
            name += " " + data.detail;
        }

        ((CustomBaseView) view).getTitleView().setText(name);
        ((CustomBaseView) view).setChecked(data.id != null && data.id.equals(selectedId));

        return view;
    }
}
