/*
 * Calls public entry points of small helper classes directly, without driving a whole screen: the
 * suggestion filter and its content observer, the per-thread random provider, the app-open ad load
 * listener, the dialog action listener, and the consent callbacks. Effects are observed through
 * package-visible fields such as adapter.cursor, adapter.dataValid and holder.appOpenAd, and
 * through log entries and started intents. The FilterResults fields count and values are read by
 * name through reflection.
 */
package app.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchableInfo;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;
import ads.MobileAdsSettingManager;
import app.suggest.*;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.utilities.mortgagecalculator.activities.MyLocationActivity;
import dialogs.RateDialogListener;
import java.util.Random;
import log.LogMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import search.SearchCursorAdapter;
import security.random.*;
import support.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    /** One suggestion: the query; "boom" throws. */
    public static class Places extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            if (u.getLastPathSegment().equals("boom")) throw new IllegalStateException();
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "suggest_text_1"});
            c.addRow(new Object[] {1, u.getLastPathSegment()});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * ReflectionHelpers.getField reads the field by its name, so callers pass the field names
     * "count" and "values".
     */
    static Object get(Object filterResults, String field) {
        return ReflectionHelpers.getField(filterResults, field);
    }

    @Test
    public void suggestionFilterQueriesOnlyWhileVisible() {
        Robolectric.setupContentProvider(Places.class, "places");
        // The property is set only while the activity is built, so its window is marked visible.
        // It is cleared right after so later activities are unaffected.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        SearchView view = new SearchView(activity);
        activity.setContentView(view);
        // SearchableInfo is built through its constructor by reflection. The attribute set names
        // "places" as the suggestion authority, which ties the adapter to the Places provider.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.label, "@string/app_name")
                .addAttribute(android.R.attr.searchSuggestAuthority, "places").build();
        SearchableInfo info = ReflectionHelpers.callConstructor(SearchableInfo.class,
                ClassParameter.from(Context.class, activity), ClassParameter.from(AttributeSet.class, attrs),
                ClassParameter.from(ComponentName.class, activity.getComponentName()));
        SuggestionFilter filter = new SuggestionFilter();
        filter.adapter = new SearchCursorAdapter(activity, view, info);
        // One provider row gives a count of 1. Publishing the results then hands that same cursor
        // object to the adapter.
        var lyon = filter.performFiltering("Lyon");
        assertEquals(1, get(lyon, "count"));
        filter.publishResults("Lyon", lyon);
        Cursor cursor = filter.adapter.cursor;
        assertSame(get(lyon, "values"), cursor);
        cursor.moveToFirst();
        assertEquals("Lyon", filter.convertResultToString(cursor));
        // Publishing the same results a second time must not close the cursor the adapter already
        // holds.
        filter.publishResults("Lyon", lyon);
        assertFalse(cursor.isClosed());
        // When the provider throws, filtering returns a count of 0 and logs a warning under the
        // SuggestionsAdapter tag. Publishing that empty result keeps the earlier cursor in the
        // adapter.
        var boom = filter.performFiltering("boom");
        assertEquals(0, get(boom, "count"));
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("SuggestionsAdapter").get(0).type);
        filter.publishResults("boom", boom);
        assertSame(cursor, filter.adapter.cursor);
        // Once the view is GONE, filtering returns a count of 0 and null values.
        view.setVisibility(View.GONE);
        var hidden = filter.performFiltering("Lyon");
        assertEquals(0, get(hidden, "count"));
        assertNull(get(hidden, "values"));
    }

    @Test
    public void suggestionObserverRequeriesOnlyAnOpenCursorWhenAsked() {
        // Null constructor arguments are enough here because only the cursor, autoRequery and
        // dataValid fields are used.
        SearchCursorAdapter adapter = new SearchCursorAdapter(null, null, null);
        SuggestionObserver observer = new SuggestionObserver(adapter);
        adapter.cursor = new MatrixCursor(new String[] {"_id"});
        // onChange leaves dataValid false while autoRequery is off. It sets dataValid true once
        // autoRequery is on and the cursor is open, and leaves it false after the cursor is
        // closed.
        observer.onChange(false);
        assertFalse(adapter.dataValid);
        adapter.autoRequery = true;
        observer.onChange(false);
        assertTrue(adapter.dataValid);
        adapter.dataValid = false;
        adapter.cursor.close();
        observer.onChange(false);
        assertFalse(adapter.dataValid);
    }

    @Test
    public void randomProviderGivesEachThreadItsOwnRandom() throws Exception {
        // The shared instance is expected to give the same Random on repeated calls from one
        // thread and a different one on another thread. The one-slot array lets the lambda hand
        // its result back, and join makes that write visible before the asserts run.
        RandomProvider provider = RandomProvider.instance;
        assertTrue(provider instanceof DefaultRandomProvider);
        Random mine = provider.getRandom();
        assertSame(mine, provider.getRandom());
        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = provider.getRandom());
        thread.start();
        thread.join();
        assertNotNull(other[0]);
        assertNotSame(mine, other[0]);
    }

    @Test
    public void adLoadListenerKeepsLoadedAdAndClearsItOnFailure() {
        AdManager holder = new AdManager();
        AdLoadListener listener = new AdLoadListener(holder);
        // An empty anonymous subclass supplies an AppOpenAd instance to pass to onAdLoaded.
        AppOpenAd ad = new AppOpenAd() { };
        listener.onAdLoaded(ad);
        assertSame(ad, holder.appOpenAd);
        listener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
        assertNull(holder.appOpenAd);
        // The failure message is expected as the second entry, at index 1, logged under the
        // AdManager tag.
        assertEquals("Ad failed to load: No fill", ShadowLog.getLogsForTag("AdManager").get(1).msg);
    }

    @Test
    public void dialogActionOpensLocationSettingsOrStorePage() {
        MyLocationActivity activity = AppRun.start();
        // Action 0 on the map fragment opens location settings for a result. Only the low 16 bits
        // of the request code are compared with 4, because a request started from a fragment can
        // carry extra bits above them.
        new DialogActionListener(0, AppRun.map(activity)).onClick(null, 0);
        var settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.intent.getAction());
        assertEquals(4, settings.requestCode & 0xffff);
        // A MapFragment that was never attached makes the same call throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new DialogActionListener(0, new MapFragment()).onClick(null, 0));
        // Action 1 on a RateDialogListener opens the store page built from the package name. After
        // checkActivities(true), an intent with no matching activity fails to start, so the same
        // click shows the error toast instead.
        DialogActionListener store = new DialogActionListener(1, new RateDialogListener(activity, 0));
        store.onClick(null, 0);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(AppRun.app()).checkActivities(true);
        store.onClick(null, 0);
        assertEquals("An error has occurred, sorry for the inconveniences.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentResultsReachResultHandlerAndLogHelper() {
        MyLocationActivity activity = AppRun.start();
        // resetAds returns the ads manager whose initializeCount is checked. With adsStarted
        // cleared and consent marked as required, onConsentUpdated(null) must not initialize ads.
        MobileAdsSettingManager ads = StartTest.resetAds();
        activity.adsStarted.set(false);
        activity.consentManager.consentNotRequired = false;
        new ResultCallback(activity).onConsentUpdated(null);
        assertEquals(0, ads.initializeCount);
        new LogHelper().onConsentError(new LogMessage("ConsentUpdate", "timeout"));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("MainActivity").get(0);
        // LogHelper is expected to log "tag: message" at WARN under MainActivity. The log type and
        // message are joined so one assert checks both.
        assertEquals(Log.WARN + "ConsentUpdate: timeout", item.type + item.msg);
    }
}
