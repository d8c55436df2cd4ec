/*
 * Runs the adapter's cursor query again when the observed content changes, but only with
 * autoRequery on and an open cursor. It records in dataValid whether that requery succeeded. The
 * Handler made in the constructor uses the Looper of the constructing thread.
 */
package app.suggest;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import search.SearchCursorAdapter;

public final class SuggestionObserver extends ContentObserver {

	public final SearchCursorAdapter adapter;

	public SuggestionObserver(final SearchCursorAdapter searchCursorAdapter) {
		super(new Handler());
		this.adapter = searchCursorAdapter;
	}

	@Override
	public void onChange(boolean selfChange) {
		BaseCursorAdapter searchCursorAdapter = adapter;
		if (searchCursorAdapter.autoRequery) {
			Cursor cursor = searchCursorAdapter.cursor;
			if (cursor != null) {
				if (!cursor.isClosed()) {
					searchCursorAdapter.dataValid = adapter.cursor.requery();
				}
			}
		}
	}

	@Override
	public boolean deliverSelfNotifications() {
		// Also asks to be told of changes this observer itself caused.
		return true;
	}

}
