/*
 * Reverse-geocodes the last saved latitude and longitude into a "locality,country" string, saves
 * it along with the current time, and reports it to a VeeListener. The coordinates are read once
 * in the constructor, so a task built before a newer position is saved still uses the older one.
 * When the top result also has a non-empty sub-locality, "sublocality, locality" is saved
 * separately as the group place name.
 */
package com.privaria.tasks;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.privaria.utils.VeeDB;
import com.privaria.utils.VeeListener;

import java.util.List;
import java.util.Locale;

public class GetAddressFromLatLongTask extends AsyncTask<String, String, String> {

    VeeListener listener;
    Context context;
    String lat, longi;

    public GetAddressFromLatLongTask(Context context, VeeListener listener) {
        this.listener = listener;
        this.context = context;
        lat = VeeDB.getCurrentLat(context);
        longi = VeeDB.getCurrentLong(context);
    }

    @Override
    protected String doInBackground(String... params) {
        List<Address> addresses = null;
        String broadcastLocation = null;
        // Using the device's default locale means place names come back in that language.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        try {
            // Only one result is requested. Double.valueOf throws on a null or non-numeric saved
            // value; that, and any geocoder IOException, land in the catch and leave the result
            // null.
            addresses = geocoder.getFromLocation(Double.valueOf(lat),
                    Double.valueOf(longi), 1);
            // A result is used only when it has a locality. Example: locality Lyon and country
            // France give "Lyon,France", with no space after the comma.
            if (addresses != null && addresses.size() > 0
                    && addresses.get(0).getLocality() != null) {
                broadcastLocation = addresses.get(0).getLocality() + ","
                        + addresses.get(0).getCountryName();

                VeeDB.saveCurrentLocation(context,
                        broadcastLocation);
                VeeDB.saveLastLocationUpdateTime(context, System.currentTimeMillis());
                System.out.println("broad " + broadcastLocation);
                // Unlike the broadcast string, the place name has a space after the comma, e.g.
                // "Croix-Rousse, Lyon".
                if (addresses.get(0).getSubLocality() != null ) {
                    if (!addresses.get(0).getSubLocality().isEmpty()) {
                        String placeName = addresses.get(0).getSubLocality();
                        String cityName = ", " + addresses.get(0).getLocality();
                        VeeDB.saveCreateGroupPlaceName(context, placeName + cityName);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Null when no usable address was found or an exception occurred; onPostExecute turns that
        // into OnErrors.
        return broadcastLocation;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            listener.OnResults(result);
        } else {
            listener.OnErrors();
        }
    }
}
