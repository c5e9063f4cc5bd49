/*
 * Binds each Unit to a row with its name and a watched icon tinted by whether the unit is opened.
 * The two tint colours are read from resources in the constructor into static fields shared by
 * every instance, and each bind tints a mutated, wrapped copy of the icon's drawable.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.courses.CourseSpinnerArrayAdapter;
import app.model2.Unit;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.List;

public class UnitListAdapter extends CourseSpinnerArrayAdapter {

    public static class UnitViewHolder {
        public ImageView watchedIcon;
        public TextView name;
    }

    /**
     * Static, so creating any new adapter overwrites the colours that every instance uses; they
     * are set from dls_primary and very_light_gray.
     */
    public static int primaryColor;
    public static int grayColor;

    public UnitListAdapter(Context context, int textViewResourceId, List<Unit> objects) {
        super(context, textViewResourceId, objects);
        primaryColor = androidx.core.content.ContextCompat.getColor(context, R.color.dls_primary);
        grayColor = androidx.core.content.ContextCompat.getColor(context, R.color.very_light_gray);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnitViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_unit_list, parent, false);

            // Cache views
            holder = new UnitViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.txtUnitListitemName);
            holder.name.setTypeface(DlsApp.instance.getSecondaryTypeface());
            holder.watchedIcon = (ImageView)convertView.findViewById(R.id.unit_module_list_item_watched);
            convertView.setTag(holder);
        } else {
            holder = (UnitViewHolder)convertView.getTag();
        }

        // Populate data
        Unit unit = (Unit) getItem(position);

        // Fill all fields
        holder.name.setText(unit.name);

        // Change watched icon tint
        int color;
        // Opened units take the primary colour, and all others take the light gray.
        if(unit.isOpened() == true) {
            color = primaryColor;
        } else {
            color = grayColor;
        }
        Drawable drawable = holder.watchedIcon.getDrawable();
        // mutate() gives this ImageView its own drawable state, so the tint does not spread to
        // other rows that share the same drawable resource; the icon must already have a drawable.
        drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable.mutate());
        drawable.setTint(color);

        return convertView;
    }

}
