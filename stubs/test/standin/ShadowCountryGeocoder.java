/*
 * Stand-in for the platform's geocoding service, which needs a network service that does not run
 * here. Under Robolectric, every Geocoder answers a location with the country whose area holds it,
 * from the table the run sets with addCountry; a location in no listed area gets no address.
 */
package standin;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Each answer holds at most one address, whatever maxResults allows, and sets only its coordinates
 * and country code. Unlike Android, coordinates out of range are not rejected with an
 * IllegalArgumentException.
 */
@Implements(Geocoder.class)
public class ShadowCountryGeocoder {
  private static final List<String> codes = new ArrayList<>();
  private static final List<double[]> areas = new ArrayList<>();

  /** Lists a country by its code and the latitudes and longitudes that bound it. */
  public static void addCountry(String code, double south, double west, double north, double east) {
    codes.add(code);
    areas.add(new double[] {south, west, north, east});
  }

  @Resetter
  public static void reset() {
    codes.clear();
    areas.clear();
  }

  @Implementation
  protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
    for (int i = 0; i < areas.size() && maxResults > 0; i++) {
      double[] area = areas.get(i);
      if (latitude >= area[0] && longitude >= area[1] && latitude <= area[2] && longitude <= area[3]) {
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setCountryCode(codes.get(i));
        return Collections.singletonList(address);
      }
    }
    return Collections.emptyList();
  }
}
