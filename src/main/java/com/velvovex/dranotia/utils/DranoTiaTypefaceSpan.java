package com.velvovex.dranotia.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Use this font style to set the font family dynamically
 * by setting it on setSpan method of SpannableString.
 * Loaded typefaces are cached so they are not initialized every time.
 */
public class DranoTiaTypefaceSpan extends MetricAffectingSpan {
    /** An <code>LruCache</code> for previously loaded typefaces. */
    private static LruCache<String, Typeface> sTypefaceCache =
            new LruCache<String, Typeface>(12);

    /**
     * Shared by every span that resolves the same typeface name.
     */
    private Typeface mTypeface;

    /**
     * @param context Context of the activity
     * @param typefaceName name of the typeface
     */
    public DranoTiaTypefaceSpan(Context context, String typefaceName) {
        // Looks up the shared cache first so each typeface name is resolved at most once while it
        // stays among the 12 most recently used entries.
        mTypeface = sTypefaceCache.get(typefaceName);
        if(mTypeface == null) {
            // The result is never null-checked before caching, and a null value may not be
            // accepted by LruCache.put.
            mTypeface = getTypeFace(context,typefaceName);
            sTypefaceCache.put(typefaceName, mTypeface);
        }
    }


    /**
     * @param context Context of the activity
     * @param typefaceName Name of the type face.  It can be one of the names given below- <br />
     * gotham-rounded-medium.otf <br />
     * Gotham-Bold.otf <br />
     * GothamRnd-Bold.otf <br />
     * GothamRnd-BoldIta.otf <br />
     * GothamRnd-Book.otf <br />
     * GothamRnd-Light.otf <br />
     * GothamRnd-LightIta.otf <br />
     * GothamRnd-MedIta.otf <br />
     * GothamRnd-Medium.otf <br />
     * Any other name falls back to GothamRnd-Medium.
     * @return Type face
     */
    public static Typeface getTypeFace(Context context, String typefaceName) {
        // Names are matched case-sensitively and exactly, so "gotham-rounded-medium.otf" and
        // "GothamRnd-Medium.otf" are different keys that lead to different loaders. A null name
        // throws here. Callers pass the bundled assets' .ttf names, which are taken as the .otf ones.
        typefaceName = typefaceName.replace(".ttf", ".otf");
        if(typefaceName.equals("gotham-rounded-medium.otf")) {
            return DranoTiaTypeFaceUtils.getGothamRoundedMedium(context);
        }
        if(typefaceName.equals("Gotham-Bold.otf")) {
			return  DranoTiaTypeFaceUtils.getGothamBold(context);
		}

        if(typefaceName.equals("GothamRnd-Bold.otf")) {
			return  DranoTiaTypeFaceUtils.getGothamRndBold(context);
		}

        if(typefaceName.equals("GothamRnd-BoldIta.otf")) {
			return  DranoTiaTypeFaceUtils.getGothamRndBoldIta(context);
		}

        if(typefaceName.equals("GothamRnd-Book.otf")) {
			return  DranoTiaTypeFaceUtils.getGothamRndBook(context);
		}


        if(typefaceName.equals("GothamRnd-Light.otf")) {
			return  DranoTiaTypeFaceUtils.getGothamRndLight(context);
		}

        if(typefaceName.equals("GothamRnd-LightIta.otf")) {
			return  DranoTiaTypeFaceUtils.getGothamRndLightIta(context);
		}
        if(typefaceName.equals("GothamRnd-MedIta.otf")) {
			return  DranoTiaTypeFaceUtils.getGothamRndMedIta(context);
		}
        if(typefaceName.equals("GothamRnd-Medium.otf")) {
			return  DranoTiaTypeFaceUtils.getGothamRndMedium(context);
		}
		// Any unmatched name still returns a typeface, so an unknown name gives the fallback
		// rather than an error. It is also cached under that unknown name.
		return DranoTiaTypeFaceUtils.getGothamRndMedium(context);
    }
    /* (non-Javadoc)
     * @see android.text.style.CharacterStyle#updateMeasureState(android.text.TextPaint)
     */
    @Override
    public void updateMeasureState(TextPaint p) {
        // Measuring and drawing must set the same typeface and flag, or measured widths will not
        // match what is drawn.
        p.setTypeface(mTypeface);

        // The flag is ORed in, so flags already set on the paint are kept.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    /* (non-Javadoc)
     * @see android.text.style.CharacterStyle#updateDrawState(android.text.TextPaint)
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(mTypeface);

        ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
