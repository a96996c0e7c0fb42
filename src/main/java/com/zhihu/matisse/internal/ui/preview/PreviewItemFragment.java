/*
 * One page of the preview pager, showing a single image path in a zoomable view. newInstance
 * stores the path in the fragment's arguments, which survive fragment recreation. Once the hosting
 * activity is created, the view is set to fit the screen and the image engine from the shared
 * SelectionSpec loads the path into it.
 */
package com.zhihu.matisse.internal.ui.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class PreviewItemFragment extends Fragment {

    private static final String ARGS_ITEM = "args_item";

    public static PreviewItemFragment newInstance(String path) {
        PreviewItemFragment fragment = new PreviewItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_ITEM, path);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matisse_preview_item, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImageViewTouch imageViewTouch = getView().findViewById(R.id.image_view);
        // Scales the whole image to fit the screen as its starting size, before the user zooms.
        imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        try{
            // A missing path argument becomes an empty string, and any exception thrown while
            // loading is caught and printed instead of crashing the page.
            String path=getArguments().getString(ARGS_ITEM,"");

            SelectionSpec.getInstance().imageEngine.loadImage(getActivity(), imageViewTouch,path);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
