/*
 * Supplies search suggestions for a SearchCursorAdapter. performFiltering gets a suggestion
 * cursor, publishResults swaps it into the adapter, and convertResultToString turns a selected row
 * into text. The adapter field must be set to a SearchCursorAdapter before any of them is called,
 * or the casts fail.
 */
package app.suggest;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import search.SearchCursorAdapter;

public final class SuggestionFilter extends Filter {

	public BaseCursorAdapter adapter;

	@Override
	public CharSequence convertResultToString(Object resultValue) {
		Cursor cursor = (Cursor) resultValue;
		return ((SearchCursorAdapter) adapter).convertToString(cursor);
	}

	@Override
	public FilterResults performFiltering(CharSequence constraint) {
		Cursor cursor = null;
		SearchCursorAdapter searchCursorAdapter = (SearchCursorAdapter) adapter;
		// A null constraint becomes "", so the String cast below always works.
		if (constraint == null) {
			constraint = "";
		} else {
			constraint = constraint.toString();
		}
		// No query runs while the search view or its window is not visible; the result then has
		// count 0 and null values.
		if ((searchCursorAdapter.searchView.getVisibility() != View.VISIBLE)
				|| (searchCursorAdapter.searchView.getWindowVisibility() != View.VISIBLE)) {
			cursor = null;
		} else {
			try {
				cursor = searchCursorAdapter.getSuggestions(searchCursorAdapter.searchable, (String) constraint);
				if (cursor != null) {
					// Calling getCount here makes a failure in running the query show up inside
					// this try, where it is logged and turned into a null cursor.
					cursor.getCount();

				}
			} catch (RuntimeException e) {
				Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
				cursor = null;
			}
		}
		FilterResults results = new FilterResults();
		if (cursor != null) {
			results.count = cursor.getCount();
			results.values = cursor;
		} else {
			results.count = 0;
			results.values = null;
		}
		return results;
	}

	@Override
	public void publishResults(CharSequence constraint, FilterResults results) {
		Cursor oldCursor = adapter.cursor;
		// Null results, or the cursor already held, leave the adapter unchanged, so an empty
		// result keeps the previous suggestions on screen.
		if ((results.values != null) && (results.values != oldCursor)) {
			((SearchCursorAdapter) adapter).changeCursor((Cursor) results.values);
		}
	}

}
