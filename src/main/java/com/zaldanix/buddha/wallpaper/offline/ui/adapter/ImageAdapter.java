/*
 * Binds a list of image files to RecyclerView cells, one cell per file, loading each file into its
 * cell with Glide and center cropping. Clicks are reported through OnItemEventListener with the
 * position the cell was bound to. MainActivity uses that position as an index into the same list.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.adapter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldanix.buddha.wallpaper.offline.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by ItemViewHolder through its adapter reference. Its size is the item count,
     * and each position indexes it.
     */
    ArrayList<File> mImages;
    OnItemEventListener mListener;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;

    public ImageAdapter(ArrayList<File> mImages, OnItemEventListener mListener) {
        this.mImages = mImages;
        this.mListener = mListener;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_ITEM, whatever its index.
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are dispatched by runtime type, and only ItemViewHolder has content to bind.
        if (!(holder instanceof HeaderViewHolder)) {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bind(position);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell inflates adapter_home_item. attachToRoot is false
        // because RecyclerView adds the view itself.
        return new ItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_item, parent, false));
    }

    public interface OnItemEventListener {
        void OnItemClick(int position);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ImageAdapter adapter;

        public HeaderViewHolder(ImageAdapter adapter, @NonNull View itemView) {
            super(itemView);
            this.adapter = adapter;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageAdapter adapter;
        private ImageView imageView;
        private View view;

        public ItemViewHolder(ImageAdapter adapter, @NonNull View itemView) {
            super(itemView);
            this.adapter = adapter;
            view = itemView;
            imageView = view.findViewById(R.id.item_img);
        }

        /**
         * The click listener is replaced on each bind, so a recycled cell reports the position it
         * was last bound to. For example, a cell rebound from position 3 to 10 reports 10.
         */
        public void bind(final int position) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.mListener.OnItemClick(position);
                }
            });
            RequestOptions options = new RequestOptions().centerCrop();
            // Uri.fromFile gives Glide a file URI. Glide ties the request to imageView, so a new
            // load into a recycled view replaces the earlier request.
            Glide.with(imageView.getContext()).load(Uri.fromFile(adapter.mImages.get(position))).apply(options).into(imageView);
        }
    }
}
