package app.suggest;

import android.database.Cursor;

/**
 * Cursor state shared by SuggestionFilter and SuggestionObserver.
 */
public abstract class BaseCursorAdapter {
    public Cursor cursor;
    public boolean autoRequery;
    public boolean dataValid;
}
