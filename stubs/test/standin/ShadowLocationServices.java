/*
 * Stand-in for Google Play services' fused location provider, which no device here runs. Under
 * Robolectric, LocationServices hands out a client whose last location is the platform
 * LocationManager's newest last known location, which the run sets (for example with
 * ShadowLocationManager.simulateLocation); none while location is off.
 */
package standin;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The client answers only getLastLocation, with a task that is already complete. Any other client
 * call, such as requesting location updates, throws UnsupportedOperationException instead of
 * working as the real client does.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

  @Implementation
  protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    LocationManager manager = context.getSystemService(LocationManager.class);
    return (FusedLocationProviderClient) Proxy.newProxyInstance(
        FusedLocationProviderClient.class.getClassLoader(),
        new Class<?>[] {FusedLocationProviderClient.class},
        (client, method, args) -> {
          switch (method.getName()) {
            case "getLastLocation":
              return Tasks.forResult(lastKnownLocation(manager));
            case "hashCode":
              return System.identityHashCode(client);
            case "equals":
              return client == args[0];
            case "toString":
              return "stand-in fused location client";
            default:
              throw new UnsupportedOperationException(method.getName());
          }
        });
  }

  private static Location lastKnownLocation(LocationManager manager) {
    Location newest = null;
    if (manager.isLocationEnabled()) {
      for (String provider : manager.getProviders(true)) {
        Location location = manager.getLastKnownLocation(provider);
        if (location != null && (newest == null || location.getTime() > newest.getTime())) {
          newest = location;
        }
      }
    }
    return newest;
  }
}
