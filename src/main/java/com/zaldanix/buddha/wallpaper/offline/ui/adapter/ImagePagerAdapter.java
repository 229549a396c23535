/*
 * Supplies ViewPager pages for a list of image files. Each page is an inflated adapter_full_image
 * with the file loaded by Glide and a loading indicator shown until the load ends. The inflated
 * page itself is the key object: instantiateItem adds and returns it, isViewFromObject matches it
 * by identity, and destroyItem removes it.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldanix.buddha.wallpaper.offline.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private ArrayList<File> mFiles;

    public ImagePagerAdapter(Context mContext, ArrayList<File> mFiles) {
        this.mContext = mContext;
        this.mFiles = mFiles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per file, so an empty list gives zero pages.
        return mFiles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false so the page is added only once, explicitly below, after the image
        // request is set up.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.adapter_full_image, container, false);
        ImageView imageView = viewGroup.findViewById(R.id.item_img);
        final AVLoadingIndicatorView progressBar = viewGroup.findViewById(R.id.loaderView);
        RequestOptions options = new RequestOptions().centerCrop();
        // Both callbacks hide the indicator, so it disappears whether the load succeeds or fails.
        // Returning false lets Glide still apply the image or error to imageView.
        Glide.with(mContext).load(Uri.fromFile(mFiles.get(position))).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
        // The pager expects instantiateItem to add the page to container itself, and destroyItem
        // undoes this with removeView.
        container.addView(viewGroup);
        return viewGroup;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
