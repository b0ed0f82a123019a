/*
 * Loads font Typefaces, mostly straight from the app's assets, and can unpack a zip asset of font
 * files to disk. While unpacking, it records each extracted file name with its full path in a
 * static map. The italic getters consult that map only when a file exists at a relative assets
 * path; otherwise they fall back to the bundled asset. The map is process-wide state, so unpackZip
 * must run before any lookup can find an entry.
 */
package com.velvovex.dranotia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DranoTiaTypeFaceUtils {
    /**
     * Keys are entry names as stored in the zip, values are path plus that name; filled only by
     * unpackZip and never cleared.
     */
    private static HashMap<String, String> fontsName = new HashMap<String, String>();

    /**
     * path is joined to entry names by plain concatenation, so it must end with a separator: path
     * "/data/fonts/" and entry "a.ttf" give "/data/fonts/a.ttf". Returns false on any IOException,
     * and files already written stay on disk.
     */
    public static boolean unpackZip(Activity activity, String path,
                                    String zipname) {
        AssetManager mg = activity.getAssets();
        InputStream is = null;
        ZipInputStream zis = null;
        try {
            is = mg.open(zipname);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;

            // Directory entries only create folders; file entries are copied in 1024-byte chunks
            // until read returns -1 at the end of that entry.
            while ((ze = zis.getNextEntry()) != null) {
                String filename = ze.getName();
                if (ze.isDirectory()) {
                    File fmd = new File(path + filename);
                    fmd.mkdirs();
                    continue;
                }

                FileOutputStream fout = new FileOutputStream(path + filename);

                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }

                fout.close();
                zis.closeEntry();

                // Recorded only after the file is fully written and closed.
                fontsName.put(filename, path + filename);

                System.err.println("!!! filename " + filename);
                System.err.println("!!! path " + path);
            }

            zis.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Each call creates a new Typeface from the asset with no caching; getGothamRoundedMedium and
     * getGothamBold load the same files as the medium and bold getters.
     */
    public static Typeface getGothamRndMedium(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "GothamRnd-Medium.ttf");
    }

    public static Typeface getGothamRndBook(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "GothamRnd-Book.ttf");
    }

    public static Typeface getGothamRndLight(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "GothamRnd-Light.ttf");
    }

    public static Typeface getGothamRndBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "GothamRnd-Bold.ttf");
    }

    public static Typeface getGothamRoundedMedium(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "GothamRnd-Medium.ttf");
    }

    public static Typeface getGothamBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "GothamRnd-Bold.ttf");
    }

    /**
     * Takes the file branch only when the relative path assets/GothamRnd-BoldIta.otf exists; it
     * then looks up the .ttf key in fontsName, which holds entries only after unpackZip.
     */
    public static Typeface getGothamRndBoldIta(Context context) {
        File file = new File("assets/GothamRnd-BoldIta.otf");

        if (file.exists()) {
            String path = "assets/GothamRnd-BoldIta.ttf";
            return Typeface.createFromFile(fontsName.get(path));
        } else {
            // Without that file, the font bundled in the assets.
            return Typeface.createFromAsset(context.getAssets(), "GothamRnd-BoldIta.ttf");
        }
    }

    /**
     * Same file-then-asset choice as getGothamRndBoldIta, for the light italic face.
     */
    public static Typeface getGothamRndLightIta(Context context) {
        File file = new File("assets/GothamRnd-LightIta.otf");

        if (file.exists()) {
            String path = "assets/GothamRnd-LightIta.ttf";
            return Typeface.createFromFile(fontsName.get(path));
        } else {
            return Typeface.createFromAsset(context.getAssets(), "GothamRnd-LightIta.ttf");
        }
    }

    /**
     * Same file-then-asset choice as getGothamRndBoldIta, for the medium italic face.
     */
    public static Typeface getGothamRndMedIta(Context context) {
        File file = new File("assets/GothamRnd-MedIta.otf");

        if (file.exists()) {
            String path = "assets/GothamRnd-MedIta.ttf";
            return Typeface.createFromFile(fontsName.get(path));
        } else {
            return Typeface.createFromAsset(context.getAssets(), "GothamRnd-MedIta.ttf");
        }
    }
}
