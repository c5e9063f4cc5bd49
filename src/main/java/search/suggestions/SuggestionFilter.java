/*
 * Filter that runs suggestion queries and hands the resulting Cursor back to the owning adapter.
 * performFiltering queries through the adapter's y0 methods and wraps the cursor in FilterResults.
 * publishResults passes a new non-null cursor on to the adapter.
 */
package search.suggestions;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import androidx.appcompat.widget.y0;

public class SuggestionFilter extends Filter {

    /**
     * Must be both a y0 and a CursorAdapterBase, because the methods below cast it to each.
     */
    public AdapterOwner adapter;

    public SuggestionFilter(AdapterOwner adapter) {
        this.adapter = adapter;
    }

    public interface AdapterOwner {
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return ((y0) adapter).c((Cursor) resultValue);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        y0 suggestions = (y0) adapter;
        // A null constraint is queried as an empty string.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor;
        // Suggestions are only queried while the search view is shown
        if (suggestions.A.getVisibility() == 0 && suggestions.A.getWindowVisibility() == 0) {
            try {
                cursor = suggestions.g(suggestions.B, query, 50);
                if (cursor != null) {
                    // Forces the cursor to load its rows on this background thread
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                // A failing query is logged and treated as no results.
                cursor = null;
            }
        } else {
            cursor = null;
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            // A hidden view or a failed query both give an empty result with count 0.
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = ((CursorAdapterBase) adapter).cursor;
        Object resultValues = results.values;
        // Skips a null result and the cursor the adapter already holds, so the same cursor is
        // never handed over twice.
        if (resultValues != null && resultValues != oldCursor) {
            Cursor cursor = (Cursor) resultValues;
            ((y0) adapter).b(cursor);
        }
    }
}
