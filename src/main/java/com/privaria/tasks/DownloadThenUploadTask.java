/*
 * Loads an image, turns it upright from its EXIF orientation, crops it to 640x800 and compresses
 * it to JPEG. It then uploads the image as a multipart POST together with the token, user id and
 * image index. The reply counts as success only when its JSON "result" object has response_code
 * "200"; in that case the raw body goes to the listener. Every failure path returns null, so
 * onPostExecute calls OnErrors. filePath is read once through java.net.URL for the pixels and once
 * by ExifInterface for the orientation.
 */
package com.privaria.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;

import com.privaria.utils.VeeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadThenUploadTask extends AsyncTask<String, String, String> {

    VeeListener listener;
    /**
     * Location of the source image, fixed at construction; params carry only the form fields.
     */
    String filePath;

    public DownloadThenUploadTask(VeeListener listener, String filePath) {
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            String result = null;
            // A new client is made for each upload and its connection manager is shut down after
            // the reply is read.
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost("https://media.example/userservice/setUpdatedProfilePic");
            MultipartEntity entity = new MultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // If decodeStream yields null, rotateBitmap throws, and the outer catch turns that
            // into a null result.
            Bitmap bitmap = BitmapFactory.decodeStream((InputStream) new URL(
                    filePath).getContent());
            // Rotation runs before the crop so the 640x800 box is applied to the upright image. A
            // photo stored sideways with ORIENTATION_ROTATE_90 is turned first, so the crop keeps
            // its real framing.
            bitmap = rotateBitmap(bitmap, getExifOrientation(filePath));

            // extractThumbnail scales the image to cover 640x800, then center-crops the overflow.
            // Example: 1280x1280 scales by 0.625 to 800x800, then loses 80 px from each side to
            // end at 640x800.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 640, 800);
            // JPEG quality 80 of 100; the bytes are collected in memory for the upload part.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            byte[] data = bos.toByteArray();

            System.out.println("size " + data.length);
            entity.addPart("access_token", new StringBody(params[0]));
            entity.addPart("user_id", new StringBody(params[1]));
            entity.addPart("image_index", new StringBody(params[2]));
            // Every upload uses the same file name for its part.
            entity.addPart("userfile", new ByteArrayBody(data, "temp.jpeg"));
            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost, localContext);
            System.out.println("response0" + response);
            HttpEntity resEntity = response.getEntity();
            System.out.println("response1" + response.getStatusLine());

            // A reply with no entity leaves result null.
            if (resEntity != null) {
                result = EntityUtils.toString(resEntity);
                System.out.println("response2" + result);
                if (result != null) {

                    try {
                        JSONObject jobj = new JSONObject(result);
                        JSONObject jobj1 = jobj.getJSONObject("result");
                        // Example: {"result":{"response_code":"200"}} keeps the body, while "500"
                        // sets result to null. A missing "result" or "response_code" key throws
                        // JSONException, which also ends as null.
                        if (!jobj1.getString("response_code").equals("200")) {
                            result = null;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        result = null;
                    }
                }
            }
            if (resEntity != null) {
                // The entity is consumed to release the connection before the manager shuts down.
                resEntity.consumeContent();
            }
            httpClient.getConnectionManager().shutdown();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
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

    /**
     * Maps the EXIF rotate-90, rotate-180 and rotate-270 values to 90, 180 and 270 degrees. An
     * unreadable file, a missing tag (-1) or any other value, flipped orientations included, gives
     * 0.
     */
    private int getExifOrientation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        System.out.println(degree);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        System.out.println(degree);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        System.out.println(degree);
                        break;

                    default:
                        break;
                }
            }
        }

        return degree;
    }

    /**
     * Returns a rotated copy of the bitmap with filtering on. For 90 or 270 degrees, the width and
     * height swap in the result.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        System.out.println("rotating...to" + degree);
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }
}
