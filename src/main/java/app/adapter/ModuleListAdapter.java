/*
 * Shows each Module as a single-line row with its name, in the secondary typeface set once when
 * the row is inflated. Recycled rows reuse the holder kept in their tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.courses.CourseSpinnerArrayAdapter;
import app.model2.Module;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.List;

public class ModuleListAdapter extends CourseSpinnerArrayAdapter {

    public static class ModuleViewHolder {
        public TextView name;
    }

    /**
     * Passes the modules to the base adapter, which getItem reads from by position.
     */
    public ModuleListAdapter(Context context, int textViewResourceId, List<Module> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModuleViewHolder holder;
        // Inflation and view lookup happen only when no row is offered for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_module_list, parent, false);

            // Cache views
            holder = new ModuleViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.txtModuleListitemName);
            holder.name.setTypeface(DlsApp.instance.getSecondaryTypeface());
            convertView.setTag(holder);
        } else {
            holder = (ModuleViewHolder)convertView.getTag();
        }

        // Populate data
        Module module = (Module) getItem(position);

        // Fill all fields
        holder.name.setText(module.name);

        // module must be non-null; its name replaces whatever the recycled row showed.
        return convertView;
    }
}
