/*
 * A clickable text cell for one SettingData item that shows a top icon and switches between a
 * normal and a selected background, text color and icon. Its state starts from the item's selected
 * flag; each click flips it and then notifies the parent listener. Icons come from BitmapCacheUtil
 * or this view's LruCache, and when either is missing both URLs are fetched through Picasso, whose
 * callbacks store the bitmap in both caches and redraw the current state.
 */
package com.velvovex.dranotia.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velvovex.dranotia.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.VeeUtils;
import com.privaria.utils.cacheutils.BitmapCacheUtil;
import com.dranotia.searchpreferences.model.SettingData;
import com.dranotia.searchpreferences.model.SettingEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * ToggleTextView, It is a control which can show dynamic images and text,
 * switching between a normal and a selected look when the user clicks it.
 */
public class ToggleTextView extends TextView implements View.OnClickListener {

    /**
     * NORMAL and SELECTED are the two values of state, for use with setState.
     */
    public static final boolean NORMAL = false;

    public static final boolean SELECTED = true;

    /**
     * Icons for the two states; either may stay null until a load ends, and setState then shows no
     * top icon for that state.
     */
    private Drawable normal;
    private Drawable selected;

    private SettingData mSettingData;
    private SettingEnum mSettingEnum;

    private View.OnClickListener mParentListner;

    private Context mContext;
    /**
     * true means SELECTED; kept so image callbacks can redraw whichever state is current when they
     * finish.
     */
    private boolean state;

    private boolean isMultiSelectEnabled;
    private LruCache<String, Bitmap> mMemoryCache;

    /**
     * Picasso holds targets weakly, so each target is kept here until its load ends.
     */
    private final List<Target> mTargets = new ArrayList<Target>();

    public ToggleTextView(Context context, SettingData setting, SettingEnum settingEnum , View.OnClickListener clickListener, boolean isMultiSel) {
        super(context);
        mSettingData = setting;
        setTypeface(TypeFaceUtils.getGothamRndBook(context));
        mMemoryCache = new LruCache<String, Bitmap>(1310720);
        isMultiSelectEnabled = isMultiSel;
        mSettingEnum = settingEnum ;
        mContext = context;
        mParentListner = clickListener;
        setBackground(getResources().getDrawable(R.drawable.edit_profile_earning_bg));
        setOnClickListener(this);
        setText(setting.getDisplayString());
        // State is applied before any icon is known, so the first look has the right colors but
        // may lack an icon; it is applied again once icons are found.
        setState(setting.getIsSelected());

        // Image handling runs only when a normal URL exists. A missing selected URL is not looked
        // up.
        if (setting.getImagenormalURL() != null) {
            Bitmap bmp = BitmapCacheUtil.getInstance(mContext).getCachedImage(setting.getImagenormalURL());

            if (bmp != null) {
                normal = new BitmapDrawable(getResources(), bmp);
            } else {
                // Use Java Cache to set the image
                if (mMemoryCache.get(setting.getImagenormalURL()) != null) {
                    normal = new BitmapDrawable(getResources(), mMemoryCache.get(setting.getImagenormalURL()));
                }
            }

            // Guarded for a null URL because only the normal URL was checked above.
            Bitmap bmpSelected = setting.getImageselectURL() == null ? null : BitmapCacheUtil.getInstance(mContext).getCachedImage(setting.getImageselectURL());
            if (bmpSelected != null) {
                selected = new BitmapDrawable(getResources(), bmpSelected);
            } else {
                // Use Java Cache to set the image
                if (setting.getImageselectURL() != null && mMemoryCache.get(setting.getImageselectURL()) != null) {
                    selected = new BitmapDrawable(getResources(), mMemoryCache.get(setting.getImageselectURL()));
                }
            }

            // A single missing icon triggers a fetch of both URLs, including the one already
            // found, which is then loaded again and replaced.
            if (normal == null || selected == null) {
                cacheImage(setting);
            } else {
                setState(state);
            }
        }
        setGravity(Gravity.CENTER);
    }

    private void cacheImage(SettingData setting) {
        final String picUrl = setting.getImagenormalURL();
        final String selUrl = setting.getImageselectURL();
        // Each callback replaces one drawable, stores the bitmap in both caches, calls setState
        // with the current state to show it, and removes itself from mTargets so the strong
        // reference ends with the load.
        final Target targetNormal = new Target() {
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Log.d("Toggle TextView ", "Start loading image");
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Log.d("Toggle TextView ", "Loading completed height " + bitmap.getHeight() + " width " + bitmap.getWidth());
                normal = new BitmapDrawable(getResources(), bitmap);
                mMemoryCache.put(picUrl, bitmap);
                setState(state);
                BitmapCacheUtil.getInstance(mContext).cacheBitmap(picUrl, bitmap);
                mTargets.remove(this);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Log.e("Toggle TextView ", "Loading Failed");
                mTargets.remove(this);
            }
        };

        // Null or empty URLs are not requested, and their target is never added to mTargets.
        if (picUrl != null && !picUrl.equals("")) {
            mTargets.add(targetNormal);
            Picasso.with(mContext).load(picUrl).into(targetNormal);
        }
        Target targetSelected = new Target() {
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Log.d("Toggle TextView ", "Start loading image");
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Log.d("Toggle TextView ", "Loading completed height " + bitmap.getHeight() + " width " + bitmap.getWidth());
                selected = new BitmapDrawable(getResources(), bitmap);
                setState(state);
                mMemoryCache.put(selUrl, bitmap);
                BitmapCacheUtil.getInstance(mContext).cacheBitmap(selUrl, bitmap);
                mTargets.remove(this);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Log.e("Toggle TextView ", "Loading Failed");
                mTargets.remove(this);
            }
        };
        if (selUrl != null && !selUrl.equals("")) {
            mTargets.add(targetSelected);
            Picasso.with(mContext).load(selUrl).into(targetSelected);
        }
    }

    /**
     * Both branches set top padding 5 through getDip, a state background, a text color and the
     * matching icon in the top drawable slot, then invalidate to redraw.
     */
    public void setState(boolean state) {
        this.state = state;
        if (!state) {
            setPadding(0, VeeUtils.getDip(mContext, 5), 0, 0);
            setCompoundDrawablesWithIntrinsicBounds(null , normal, null, null);
            setBackground(getResources().getDrawable(R.drawable.toggle_tv_not_selected_bg));
            setTextColor(Color.parseColor("#FF2D30"));
            invalidate();
        } else if (state) {
            setBackground(getResources().getDrawable(R.drawable.toggle_tv_selected_bg));
            setTextColor(Color.parseColor("#FFFFFF"));
            setPadding(0, VeeUtils.getDip(mContext, 5), 0, 0);
            setCompoundDrawablesWithIntrinsicBounds(null , selected, null, null);
            invalidate();
        }
    }

  
    @Override
    public void onClick(View v) {
        // State flips before the parent is told, so the parent sees the new state;
        // SelectableTabsLayout relies on this and only turns off the previous selection.
        setState(!state);
        mParentListner.onClick(v);
        
    }

    /**
     * Forces the normal look whatever the current state, without notifying the parent listener.
     */
    public void reset() {
        setState(NORMAL);
    }

    /**
     * Drops the icons and the parent listener; a later setState shows no icon until a pending load
     * sets one again.
     */
    public void destroy() {
        selected = null;
        normal = null;
        mParentListner = null ;
    }

    public boolean getState() {
        return state;
    }

    public SettingData getmSettingData() {
        return mSettingData;
    }

    public void setmSettingData(SettingData mSettingData) {
        this.mSettingData = mSettingData;
    }

    public SettingEnum getmSettingEnum() {
        return mSettingEnum;
    }

	public boolean isMultiSelectEnabled() {
		return isMultiSelectEnabled;
	}
}
