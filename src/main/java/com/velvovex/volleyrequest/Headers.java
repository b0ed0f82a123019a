/*
 * Builds a shared map of request header values once, when the class is first initialized. The
 * values describe the app build, the device, its network addresses, the stored location, the
 * display density and the stored user id. Each lookup that can fail sits in its own try block with
 * an empty catch, so a failure only leaves that key out.
 */
package com.velvovex.volleyrequest;

import android.content.pm.PackageManager;

import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.DeviceDetailsUtils;
import com.privaria.utils.VeeDB;
import com.privaria.utils.VeeUtils;

import java.util.HashMap;
import java.util.Map;

class Headers {

    /**
     * The map is static and mutable; VeeDefaultCustomHeaders exposes this same instance.
     */
    protected static Map<String, String> HEADERS = new HashMap<String, String>();

    static {
        HEADERS.put("dt", "AD");
        try {
            HEADERS.put("av", ApplicationController.getAppContext().getPackageManager().getPackageInfo(ApplicationController.getAppContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        try {
            HEADERS.put("ac", String.valueOf(ApplicationController.getAppContext().getPackageManager().getPackageInfo(ApplicationController.getAppContext().getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
        }
        try {
            // The wlan0 address is preferred; eth0 is tried only when wlan0 yields null, and if
            // both yield null, no mac key is written.
            String mac = DeviceDetailsUtils.getMACAddress("wlan0");
            if (mac != null) {
                HEADERS.put("mac", mac);
            }else {
                mac = DeviceDetailsUtils.getMACAddress("eth0");
                if (mac != null) {
                    HEADERS.put("mac", mac);
                }
            }
        }catch (Exception e){

        }
        try {
            // getIPAddress is called with true first and with false only as a fallback; whichever
            // call returns non-null becomes the ip value.
            String ip = DeviceDetailsUtils.getIPAddress(true);
            if (ip != null) {
                HEADERS.put("ip", ip);
            } else {
                String ipv6 = DeviceDetailsUtils.getIPAddress(false);
                if (ipv6 != null) {
                    HEADERS.put("ip", ipv6);
                }
            }
        }catch (Exception e){

        }
        String lat = VeeDB.getCurrentLat(ApplicationController.getAppContext());
        String lon = VeeDB.getCurrentLong(ApplicationController.getAppContext());
        // Latitude and longitude are put without a null check, so both keys exist even when the
        // stored values are null.
        HEADERS.put("lat", lat);
        HEADERS.put("lon", lon);
        try {
            String ip = DeviceDetailsUtils.getIPAddress(true);
            if (ip != null) {
                HEADERS.put("ip", ip);
            }
            else {
                String ipv6 = DeviceDetailsUtils.getIPAddress(false);
                if (ipv6 != null) {
                    HEADERS.put("ip", ipv6);
                }
            }
        }catch (Exception e){
        }
        HEADERS.put("d",""+ VeeUtils.getDeviceDensityInFloat(ApplicationController.getAppContext()));

        try {
            String userId = DranoTiaDB.getUserId(ApplicationController.getAppContext());
            if (userId != null) {
                HEADERS.put("u", userId);
            }
        }catch (Exception e){
        }
    }

}
