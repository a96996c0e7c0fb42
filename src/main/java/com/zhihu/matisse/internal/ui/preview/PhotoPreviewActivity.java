/*
 * Full-screen pager that previews a list of image paths and shows a "current/total" counter above
 * it. Callers go through launch, which packs the path list and starting index into the Intent.
 * onCreate sets up the window and orientation from the shared SelectionSpec, then initView reads
 * those extras back, fills a PreviewPagerAdapter and keeps the counter in step with page changes.
 * The page listener is kept in a field so that onDestroy can unregister the same instance.
 */
package com.zhihu.matisse.internal.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片预览页面
 */
public class PhotoPreviewActivity extends AppCompatActivity {

    private static final String PHOTO_LIST_KEY = "photo_list_key";
    private static final String PHOTO_CUR_INDEX_KEY = "curIndex_key";

    private int mSize =0;
    private SelectionSpec mSpec;
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private TextView mTxtIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_matisse_photo_preview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mSpec = SelectionSpec.getInstance();
        if (mSpec.needOrientationRestriction()) {
            setRequestedOrientation(mSpec.orientation);
        }
        initView();
    }

    /**
     * Returns without starting anything when the list is null or empty; an index past the end
     * falls back to 0, so 3 paths with curIndex 5 opens on the first image.
     */
    public static void launch(Context context,List<String> pics,int curIndex){
        if(pics==null||pics.size()==0) {
            return;
        }
        if(curIndex>=pics.size()){
            curIndex=0;
        }
        Intent intent=new Intent();
        intent.setClass(context,PhotoPreviewActivity.class);
        // pics must really be an ArrayList, otherwise this cast throws ClassCastException before
        // the activity starts.
        intent.putStringArrayListExtra(PHOTO_LIST_KEY, (ArrayList<String>) pics);
        intent.putExtra(PHOTO_CUR_INDEX_KEY,curIndex);
        context.startActivity(intent);
    }

    private void initView(){
        mPager = findViewById(R.id.pager);
        mTxtIndex=findViewById(R.id.txt_index);
        List<String> pics=getIntent().getStringArrayListExtra(PHOTO_LIST_KEY);
        // The total is stored before any setIndex call so that the counter's denominator is right
        // from the first frame; pics is non-empty when the activity is opened through launch.
        mSize=pics.size();
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(getSupportFragmentManager(), null);
        adapter.addAll(pics);
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(mOnPageChangeListener=new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        int curIndex=getIntent().getIntExtra(PHOTO_CUR_INDEX_KEY,0);
        // The counter is set directly because it is only otherwise updated from onPageSelected.
        // The pager already starts on page 0, so moving it is needed only for a later index.
        setIndex(curIndex);
        if(curIndex!=0){
            mPager.setCurrentItem(curIndex);
        }
    }

    private void setIndex(int curIndex){
        // Converts the zero-based pager position to a one-based label, so position 2 of 5 shows
        // "3/5".
        mTxtIndex.setText(String.format("%d/%d",curIndex+1,mSize));//显示的时候是从 1 开始
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener added in initView before the activity is torn down.
        mPager.removeOnPageChangeListener(mOnPageChangeListener);
        super.onDestroy();
    }
}
