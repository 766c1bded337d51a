/*
 * Shows one image, given by the "imageUrl" argument, in a single image view, with a back arrow
 * that pops the fragment. A value that does not contain "http" is treated as a relative path and
 * gets a fixed server prefix. Glide then loads the resulting URL into the view.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.delegate.BaseFragment;
import velvilin.dalralio.com.velvilin.ec.R;

/**
 * @FileName: velvilin.dalralio.com.velvilin.ec.main.personal.problem
 * @Function: 图片缩放功能
 */

public class ImageScaleDelegate extends BaseFragment {

    @BindView(R.id.iv_scale_image)
    AppCompatImageView mIvScaleImage = null;

    @OnClick(R.id.iv_title_back)
    void onBackClickListener(){
        getFragmentDelegate().pop();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_image_scale;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {

        final Bundle args = getArguments();
        // The fragment must be created with arguments that hold "imageUrl". A null bundle or a
        // missing key throws NullPointerException here or on the contains check.
        final String imageUrl = args.getString("imageUrl");
        final String url;

        // relative paths are resolved against the image server
        if(!imageUrl.contains("http")){
            url = "https://media.example/files/"+imageUrl;
        }else{
            url = imageUrl;
        }

        // Glide loads the image asynchronously and binds the request to this context, so the view
        // is filled later.
        Glide.with(getContext())
                .load(url)
                .into(mIvScaleImage);
    }
}
