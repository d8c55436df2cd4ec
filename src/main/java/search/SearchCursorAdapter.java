package search;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.widget.SearchView;

import app.suggest.BaseCursorAdapter;

/**
 * Search suggestions from the searchable's content provider, queried the way SearchManager does.
 */
public class SearchCursorAdapter extends BaseCursorAdapter {
    public final Context context;
    public final SearchView searchView;
    public final SearchableInfo searchable;

    public SearchCursorAdapter(Context context, SearchView searchView, SearchableInfo searchable) {
        this.context = context;
        this.searchView = searchView;
        this.searchable = searchable;
    }

    /**
     * Queries up to 50 suggestions for query. Null when there is no suggestion authority.
     */
    public Cursor getSuggestions(SearchableInfo searchable, String query) {
        String authority = searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .fragment("");
        String contentPath = searchable.getSuggestPath();
        if (contentPath != null) {
            uriBuilder.appendEncodedPath(contentPath);
        }
        uriBuilder.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selArgs = null;
        if (selection != null) {
            // The query goes in as the selection argument instead of a path segment.
            selArgs = new String[] {query};
        } else {
            uriBuilder.appendPath(query);
        }
        uriBuilder.appendQueryParameter("limit", String.valueOf(50));
        Uri uri = uriBuilder.build();
        return context.getContentResolver().query(uri, null, selection, selArgs, null);
    }

    /**
     * The row's query column, falling back to its first text line.
     */
    public CharSequence convertToString(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String text = getColumnString(cursor, SearchManager.SUGGEST_COLUMN_QUERY);
        if (text != null) {
            return text;
        }
        return getColumnString(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1);
    }

    /**
     * Replaces the cursor and closes the old one.
     */
    public void changeCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return;
        }
        Cursor oldCursor = cursor;
        if (oldCursor != null) {
            oldCursor.close();
        }
        cursor = newCursor;
        dataValid = newCursor != null;
    }

    private static String getColumnString(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index < 0) {
            return null;
        }
        return cursor.getString(index);
    }
}
