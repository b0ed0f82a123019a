/*
 * Builds a block of selectable ToggleTextView cells for one setting: a header line, then
 * horizontal rows of up to four equal-width cells. init takes the items, the single or
 * multi-select flag and a parent click listener. Each cell reports clicks back here, where in
 * single-select mode the previously chosen cell is switched off before the click goes on to the
 * parent listener. destroy clears that listener and releases each cell's icons and listener.
 * Margin values come from styled attributes when the layout is inflated from XML.
 */
package com.velvovex.dranotia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovex.dranotia.R;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.VeeUtils;
import com.dranotia.searchpreferences.model.SettingData;
import com.dranotia.searchpreferences.model.SettingDataWrapper;
import com.dranotia.searchpreferences.model.SettingEnum;

import java.util.List;

public class SelectableTabsLayout extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    private String mPrefixHeader = "";
    private SettingDataWrapper mSettingDataWrapper;
    private int headerPadding = 0;
    private int selectablePadding = 0 ;
    private int selectableTopPadding = 0 ;
    private int headerPaddingBottom = 0 ;
    private TextView  mHeaderTextView;
    private View.OnClickListener mClicklistener;
    /**
     * Cell taken as the single selection; used only when isMultiSel is false, and seeded in init
     * from a pre-selected item.
     */
    private ToggleTextView mLastSelectedView;
    private boolean isMultiSel ;


    public SelectableTabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mHeaderTextView = new TextView(mContext);
        TypedArray arr = context.obtainStyledAttributes(attrs,R.styleable.SelectableTabsLayout);

        // Attributes are read by index: 0 header left margin, 1 header bottom margin, 2 row left
        // margin, 3 row top margin (default 10), 4 header prefix. Each number is later passed
        // through VeeUtils.getDip.
        headerPadding = arr.getInt(0, 0);
        selectablePadding = arr.getInt(2, 0);
        selectableTopPadding = arr.getInt(3, 10);
        headerPaddingBottom = arr.getInteger(1, 0);
        mPrefixHeader = arr.getString(4);
        // A missing prefix gives null, which string concatenation would otherwise show as the text
        // "null" in the header.
        if(mPrefixHeader == null){
            mPrefixHeader = "";
        }
        // Release when done getting values
        arr.recycle();

    }

    /**
     * Instances made in code keep every margin at 0, including selectableTopPadding, which
     * defaults to 10 only when read from attributes, and use an empty prefix.
     */
    public SelectableTabsLayout(Context context) {
        super(context);
        mContext = context;
        mHeaderTextView = new TextView(mContext);
    }

    /**
     * Resets every cell to NORMAL by walking each row LinearLayout; the header is a plain
     * TextView, not a LinearLayout, so it is skipped.
     */
    private void resetRestView() {
        int childcount = getChildCount();
        for (int i =0 ; i < childcount ; i++){
            View childView = getChildAt(i);
            if ( childView instanceof LinearLayout){
                resetToggleView((LinearLayout)childView);
            }
        }
    }

    private void resetToggleView(LinearLayout parentLayout ) {
        int childcount = parentLayout.getChildCount();
        for (int i =0 ; i < childcount ; i++){
            View childView = parentLayout.getChildAt(i);
            if ( childView instanceof ToggleTextView){
                ToggleTextView toggleView = (ToggleTextView)childView;
                toggleView.reset();
            }
        }
    }

    /**
     * Adds the header as the first child, so it comes before the rows that init adds afterwards.
     */
    private void initHeader(SettingEnum headerText) {
        mHeaderTextView.setText(mPrefixHeader  + headerText.getSettingScreenDisplayName());
        mHeaderTextView.setTypeface(TypeFaceUtils.getGothamRndMedium(mContext));
        this.addView(mHeaderTextView);
        mHeaderTextView.setTextColor(Color.parseColor("#000000"));
        mHeaderTextView.setTextSize(14);
        int padding=VeeUtils.getDip(mContext, 12);
        LayoutParams headerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerLp.setMargins(VeeUtils.getDip(mContext, headerPadding), VeeUtils.getDip(mContext, 10),0,VeeUtils.getDip(mContext, headerPaddingBottom));
        mHeaderTextView.setLayoutParams(headerLp);
        // Only EDUCATION, PROFESSION, RELIGION, AGE and INCOME get a leading icon with 12 padding;
        // other settings show text only.
        if(headerText == SettingEnum.EDUCATION){
            mHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.education_black,
                    0, 0, 0);
            mHeaderTextView.setCompoundDrawablePadding(padding);
        }
        else if(headerText == SettingEnum.PROFESSION){
            mHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profession_black,
                    0, 0, 0);
            mHeaderTextView.setCompoundDrawablePadding(padding);
        }else
        if(headerText == SettingEnum.RELIGION){
            mHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.religion_black,
                    0, 0, 0);
            mHeaderTextView.setCompoundDrawablePadding(padding);
        }
        else if(headerText == SettingEnum.AGE){
            mHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.age_black,
                    0, 0, 0);
            mHeaderTextView.setCompoundDrawablePadding(padding);
        }
        else if(headerText == SettingEnum.INCOME){
            mHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.income_black,
                    0, 0, 0);
            mHeaderTextView.setCompoundDrawablePadding(padding);
        }
    }

    /**
     * Must run once per instance: a second call would add mHeaderTextView again while it already
     * has this parent, which addView rejects with an exception. The parent listener has to be set
     * here before any click, since onClick forwards every click to it.
     */
    public void init(SettingEnum settingEnum, SettingDataWrapper settingDataWrapper , OnClickListener parentListener ){
        mSettingDataWrapper = settingDataWrapper;
        List<SettingData> settingData = settingDataWrapper.getSettingDatas();
        mClicklistener = parentListener;
        isMultiSel = settingDataWrapper.getIsMultiSelect();
        initHeader(settingEnum);
        int unit = 4;
        int height  = VeeUtils.getDip(mContext, 70);
        // One LayoutParams with weight 0.25 and height 70 is used for every cell; with each row's
        // weight sum at 1.0, four cells fill a row and a shorter last row leaves space, e.g. two
        // cells take half the width.
        LayoutParams selectableLp = new LayoutParams(0, height);
            selectableLp.weight = 0.25f;
            selectableLp.gravity = Gravity.CENTER;
            int totalCount = settingData.size();
            int listSize = totalCount;
            int count = 0 ;
            int end = 0;
            // Lay the items out in rows of "unit" items each
            while(listSize > 0){
                int start = end ;
                end = Math.min(listSize, unit);
                listSize = listSize - unit ;
                end = end + count;
                List<SettingData> subList = settingData.subList(start, end);
                LinearLayout earningLayoutContainer = new LinearLayout(mContext);
                earningLayoutContainer.setWeightSum(1.0f);
                LinearLayout.LayoutParams layoutContainerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
                layoutContainerParams.setMargins(VeeUtils.getDip(mContext, selectablePadding), VeeUtils.getDip(mContext, selectableTopPadding),VeeUtils.getDip(mContext, 10), 0);
                earningLayoutContainer.setLayoutParams(layoutContainerParams);
                earningLayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
                // These overwrite the margins just set, so each row ends with selectablePadding
                // left, selectableTopPadding top, 10 right and 5 bottom, all through getDip.
                layoutContainerParams.bottomMargin = VeeUtils.getDip(mContext, 5);
                layoutContainerParams.topMargin = VeeUtils.getDip(mContext, selectableTopPadding);
                for(SettingData setting:subList){
                    ToggleTextView selectableTv = new ToggleTextView(mContext, setting ,settingEnum ,this, mSettingDataWrapper.getIsMultiSelect());
                    selectableTv.setLayoutParams(selectableLp);
                    earningLayoutContainer.addView(selectableTv);
                  // If several items arrive pre-selected in single-select mode, the last one
                  // becomes mLastSelectedView.
                  if(!mSettingDataWrapper.getIsMultiSelect() && setting.getIsSelected()) {
                      mLastSelectedView = selectableTv;
                  }
                }
                count = count + unit ;
                this.addView(earningLayoutContainer);
            }
    }

    private void setAndCacheImage(String url){
    }

    /**
     * Clears the parent listener before destroying the cells, so this belongs after the cells can
     * no longer be clicked.
     */
    public void destroy (){
        mClicklistener = null;
        destroyView();
    }

    @Override
    public void onClick(View v) {
       // The cell has already flipped its own state before calling here, so only the old selection
       // is turned off; clicking the current selection again toggles it off while
       // mLastSelectedView keeps pointing at it.
       if(!isMultiSel && v instanceof ToggleTextView){
           ToggleTextView toggleView = (ToggleTextView)v;
           if(mLastSelectedView == null){
               mLastSelectedView = toggleView;
           }else if(mLastSelectedView != toggleView){
               mLastSelectedView.setState(false);
               mLastSelectedView = toggleView;
           }
       }
        mClicklistener.onClick(v);
    }

    /**
     * Same row walk as the reset, but calls destroy on each cell.
     */
    private void destroyView() {
        int childcount = getChildCount();
        for (int i =0 ; i < childcount ; i++){
            View childView = getChildAt(i);
            if ( childView instanceof LinearLayout){
                destroyChildViews((LinearLayout) childView);
            }
        }
    }

    private void destroyChildViews(LinearLayout parentLayout ) {
        int childcount = parentLayout.getChildCount();
        for (int i =0 ; i < childcount ; i++){
            View childView = parentLayout.getChildAt(i);
            if ( childView instanceof ToggleTextView){
                ToggleTextView toggleView = (ToggleTextView)childView;
                toggleView.destroy();
            }
        }
    }
}
