// Stand-in geocoder: a Robolectric shadow of android.location.Geocoder answering from AddressBook (no geocoding backend on this host).
package geocoding;

import android.location.Address;
import android.location.Geocoder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowAddressGeocoder {

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /** Reverse geocoding: the nearest entry within about 1 km, else an empty list. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults)
            throws IOException {
        List<Address> result = new ArrayList<>();
        AddressBook.Entry entry = AddressBook.nearest(latitude, longitude, 1.0);
        if (entry != null && maxResults > 0) {
            result.add(toAddress(entry));
        }
        return result;
    }

    /** Forward geocoding by name (AddressBook.findByName), else an empty list. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults)
            throws IOException {
        List<Address> result = new ArrayList<>();
        AddressBook.Entry entry = AddressBook.findByName(locationName);
        if (entry != null && maxResults > 0) {
            result.add(toAddress(entry));
        }
        return result;
    }

    private static Address toAddress(AddressBook.Entry entry) {
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, entry.addressLine);
        address.setCountryName(entry.country);
        address.setLatitude(entry.latitude);
        address.setLongitude(entry.longitude);
        address.setFeatureName(entry.name);
        return address;
    }
}
