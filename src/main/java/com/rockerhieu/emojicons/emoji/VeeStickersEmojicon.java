/*
 * Builds sticker entries that hold a path or URL, a sticker flag, a paid flag and an optional
 * bitmap. stickerFromUrl returns the object at once and fills its bitmap from a background
 * download, while the two local-path factories only record the path and leave the bitmap for
 * setStickerBitmap. The name passed to the parent is the same string as stickerUrl in all three
 * factories.
 */
package com.rockerhieu.emojicons.emoji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

public class VeeStickersEmojicon extends Emojicon implements Serializable {
    private static final long serialVersionUID = 1L;
    private static String localPath="VeeStickers/";
    private String stickerUrl;
    private boolean isSticker;
    private Bitmap stickerBitmap;
    private boolean isPaid;

    public VeeStickersEmojicon(String name){
        super(name);
    }

    public static VeeStickersEmojicon stickerFromUrl(final String url){
        final VeeStickersEmojicon emoji = new VeeStickersEmojicon(url);
        emoji.stickerUrl=url;
        emoji.isSticker=true;

        // Download errors, including runtime ones caught by the outer handler, are only printed,
        // so stickerBitmap stays null when the fetch or decode fails.
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    try {

                        URL imageurl;
                        imageurl = new URL(url);
                        InputStream stream = imageurl.openConnection().getInputStream();
                        emoji.stickerBitmap=BitmapFactory.decodeStream(stream);
                        stream.close();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }

            }
        });

        thread.start();
        // Returned before the thread finishes, so getStickerBitmap may still be null right after
        // this call.
        return emoji;
    }

    //This is not async
    public static VeeStickersEmojicon stickerFromLocalPath(String url){
        final VeeStickersEmojicon emoji = new VeeStickersEmojicon(url);
        emoji.stickerUrl=url;
        emoji.isSticker=true;
        return emoji;
    }

    /**
     * Sets the same fields as stickerFromLocalPath, so the resulting object does not record that
     * it came from the text-sticker set.
     */
    public static VeeStickersEmojicon dynamicTextStickersFromLocalPath(String url){
        final VeeStickersEmojicon emoji = new VeeStickersEmojicon(url);
        emoji.stickerUrl=url;
        emoji.isSticker=true;
        return emoji;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public boolean isSticker() {
        return isSticker;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    public Bitmap getStickerBitmap() {
        return stickerBitmap;
    }

    /**
     * Setting the bitmap here is the only way a local-path sticker gets one.
     */
    public void setStickerBitmap(Bitmap stickerBitmap) {
        this.stickerBitmap = stickerBitmap;
    }

}
