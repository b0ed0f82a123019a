package com.velvovex.dranotia;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.velvovex.dranotia.utils.DranoTiaTypeFaceUtils;

public class UserLikedParentFragment extends Fragment {

    private  Switch mSwicth;
    private TextView txtIliked;
    private TextView txtLikedMe;
    private View fragIliked;
    private View fragLikedMe;
    /**
     * Set only by newInstance and never saved, so after recreation it is 0.
     */
    private int subIndex;



    public static UserLikedParentFragment newInstance(int subTabIndx){

        UserLikedParentFragment myFragment = new UserLikedParentFragment();
        myFragment.subIndex = subTabIndx;

        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view =   inflater.inflate(R.layout.liked_parent_fragment,null);

        fragIliked= view.findViewById(R.id.frag_iliked);
        fragLikedMe = view.findViewById(R.id.frag_likedme);

        txtIliked = (TextView) view.findViewById(R.id.i_liked);
        txtLikedMe = (TextView) view.findViewById(R.id.liked_me);

        txtIliked.setTypeface(DranoTiaTypeFaceUtils.getGothamRndBook(getActivity()));
        txtLikedMe.setTypeface(DranoTiaTypeFaceUtils.getGothamRndBook(getActivity()));

        mSwicth = (Switch) view.findViewById(R.id.switch_liked);

        mSwicth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if(isChecked){
                    fragIliked.setVisibility(View.GONE);
                    fragLikedMe.setVisibility(View.VISIBLE);

                }else{

                    fragIliked.setVisibility(View.VISIBLE);
                    fragLikedMe.setVisibility(View.GONE);

                }
            }
        });

        // The listener is attached before setChecked, so checking the switch here also applies the
        // liked-me visibility. With any other index, the visibility comes from the layout.
        if(subIndex == 1){
            mSwicth.setChecked(true);
        }

        return view;
    }
}
