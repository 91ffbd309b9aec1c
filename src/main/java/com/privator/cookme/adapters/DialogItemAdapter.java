/*
 * Feeds a list of Nutrition entries to an AdapterView, one row per entry showing its name and
 * value text, with row backgrounds alternating between two colours.
 */
package com.privator.cookme.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privator.cookme.R;
import com.privator.cookme.model.Nutrition;

import java.util.List;

public class DialogItemAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Held by reference and never copied, so getCount and getView read the caller's list as it is
     * at each refresh.
     */
    List<Nutrition> Data_set;

    public DialogItemAdapter(Context context, List<Nutrition> Data) {
        this.mContext = context;
        this.Data_set = Data;
    }

    @Override
    public int getCount() {
        return Data_set.size();
    }

    @Override
    public Nutrition getItem(int position) {
        return Data_set.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get view for row item, reusing the recycled one when available
        View rowView = convertView;
        if (rowView == null) {
            rowView = View.inflate(mContext, R.layout.dialog_nutrition_item , null);
        }

        TextView nutrition_type = (TextView) rowView.findViewById(R.id.tv_dialog_nutrition_type);
        TextView nutrition_value = (TextView) rowView.findViewById(R.id.tv_dialog_nutrition_value);

        nutrition_type.setText(Data_set.get(position).getNutrition());
        nutrition_value.setText(Data_set.get(position).getValue());

        // Both branches set a colour because a recycled row keeps its old background; even rows
        // get ash and odd rows white, so positions 0, 1, 2 give ash, white, ash.
        if(position % 2 == 0) {
            rowView.setBackgroundResource(R.color.dialog_item_ash);
        }else{
            rowView.setBackgroundResource(R.color.dialog_item_white);
        }

        return rowView;
    }
}
