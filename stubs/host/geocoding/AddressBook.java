// Stand-in address data for the geocoding stand-ins: reads /addresses.txt (fields separated by ';') from the test class path.
package geocoding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class AddressBook {

    public static final class Entry {
        public final String name;
        public final double latitude;
        public final double longitude;
        public final String addressLine;
        public final String country;

        Entry(String name, double latitude, double longitude, String addressLine, String country) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.addressLine = addressLine;
            this.country = country;
        }

        @Override
        public String toString() {
            return name + " (" + latitude + "," + longitude + ")";
        }
    }

    private static List<Entry> entries;

    private AddressBook() {
    }

    public static synchronized List<Entry> entries() {
        if (entries == null) {
            entries = Collections.unmodifiableList(load());
        }
        return entries;
    }

    private static List<Entry> load() {
        List<Entry> list = new ArrayList<>();
        try (InputStream in = AddressBook.class.getResourceAsStream("/addresses.txt")) {
            if (in == null) {
                throw new IllegalStateException("/addresses.txt not found on the class path");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            reader.readLine(); // header
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split(";", -1);
                list.add(new Entry(f[0].trim(), Double.parseDouble(f[1].trim()),
                        Double.parseDouble(f[2].trim()), f[3].trim(), f[4].trim()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return list;
    }

    /** Case-insensitive: name equal to the query first, then name containing it, then address line containing it. */
    public static Entry findByName(String query) {
        return find(query, false);
    }

    /** Like findByName, but all whitespace is removed from both sides before comparing. */
    public static Entry findByNameIgnoringSpaces(String query) {
        return find(query, true);
    }

    private static Entry find(String query, boolean ignoreSpaces) {
        if (query == null) {
            return null;
        }
        String q = normalize(query, ignoreSpaces);
        if (q.isEmpty()) {
            return null;
        }
        for (Entry e : entries()) {
            if (normalize(e.name, ignoreSpaces).equals(q)) {
                return e;
            }
        }
        for (Entry e : entries()) {
            if (normalize(e.name, ignoreSpaces).contains(q)) {
                return e;
            }
        }
        for (Entry e : entries()) {
            if (normalize(e.addressLine, ignoreSpaces).contains(q)) {
                return e;
            }
        }
        return null;
    }

    private static String normalize(String s, boolean ignoreSpaces) {
        String t = s.trim().toLowerCase(Locale.ROOT);
        return ignoreSpaces ? t.replaceAll("\\s+", "") : t;
    }

    /** The nearest entry within maxKm kilometres, or null. */
    public static Entry nearest(double lat, double lng, double maxKm) {
        Entry best = null;
        double bestKm = maxKm;
        for (Entry e : entries()) {
            double km = distanceKm(lat, lng, e.latitude, e.longitude);
            if (km <= bestKm) {
                best = e;
                bestKm = km;
            }
        }
        return best;
    }

    /** Great-circle (haversine) distance in kilometres. */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
