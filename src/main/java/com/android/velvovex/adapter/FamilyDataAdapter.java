/*
 * Shows a list of family members, each as a photo and a name with the relationship in parentheses
 * below it. Every call inflates a new row. When the member has a photo URL, it starts a Picasso
 * load into a Target that crops the bitmap before setting it.
 */
package com.android.velvovex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.userdatacommon.dtos.UserFamilyDetailsDTO;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaTypeFaceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class FamilyDataAdapter extends BaseAdapter {

    private final List<UserFamilyDetailsDTO> famliyDataArr;

    private final Context context;

    public FamilyDataAdapter(final List<UserFamilyDetailsDTO> userFamilyDto, final Context context) {
        this.famliyDataArr = userFamilyDto;
        this.context = context;

    }

    @Override
    public int getCount() {
        return famliyDataArr.size();
    }

    @Override
    public Object getItem(final int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        UserFamilyDetailsDTO familyData = famliyDataArr.get(position);

        // There is no convertView reuse: each bind inflates a fresh row, so nothing from an
        // earlier member carries over.
        View view = LayoutInflater.from(context).inflate(
                R.layout.commonfriends_inflater, null);

        TextView txtcf = (TextView) view.findViewById(R.id.txt_commontags);
        final ImageView imgcf = (ImageView) view.findViewById(R.id.img_commontags);

        txtcf.setTypeface(DranoTiaTypeFaceUtils.getGothamRndBold(context));

        // For example, a name with relationship Brother shows the name on one line and (Brother)
        // on the next.
        txtcf.setText(familyData.getName() + "\n" + "(" + familyData.getRelationship() + ")");

        // Picasso holds targets weakly, so the target is kept as the image view's tag while its
        // load runs.
        Target target = new Target() {
            @Override
            public void onPrepareLoad(final Drawable placeHolderDrawable) {
                Log.d("Family Data Adapter", "Start loading image");
            }

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                Log.d("Family Data Adapter", "Loading completed height " + bitmap.getHeight() + " width " + bitmap.getWidth());
                // After its height and width are logged, the bitmap is passed with 200 to the
                // cropping helper and the result is displayed.
                imgcf.setImageBitmap(DranoTiaConstants.getCroppedBitmap(bitmap, 200));
            }

            @Override
            public void onBitmapFailed(final Drawable errorDrawable) {
                Log.e("Family Data Adapter", "Loading Failed");
            }
        };

        String picUrl = famliyDataArr.get(position).getUrl();

        // A null or empty URL skips the load entirely, leaving the image as inflated.
        if (picUrl != null && !picUrl.equals("")) {
            imgcf.setTag(target);
            Picasso.with(context)
                    .load(picUrl)
                    .into(target);
        }

        return view;
    }
}
