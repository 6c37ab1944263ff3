/*
 * Displays a list of job photos as cards in a RecyclerView, loading each photo's file with Glide
 * tied to the fragment. Tapping a card or its options button first reports the position and photo
 * to the photo-selected listener, then passes the click on to the item or options listener.
 * Configuration is done through chained setters that return the adapter. The fragment and all
 * three listeners are used without null checks, so they must be set before items are bound and
 * clicked.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.attachment;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Photo;

import java.util.List;

public class JobPhotosAdapter extends RecyclerView.Adapter<JobPhotosAdapter.ViewHolder> {

    protected Logger logger;

    private Fragment fragment;

    /**
     * Starts as an empty list, so getItemCount returns 0 until updateData is called.
     */
    private List<Photo> photos = Lists.newArrayList();

    private View.OnClickListener itemClickListener;
    private View.OnClickListener optionsClickListener;
    private OnPhotoSelectedListener photoSelectedListener;


    public JobPhotosAdapter() {
        // Sets up the logger field, which the click handlers later use for verbose logging.
        MetaHelper.createLoggers(this);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item__job_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The image loads against the fragment set through setContext, so it must not be null
        // here.
        Glide.with(fragment)
                .load(photos.get(position).getFile())
                .into(holder.photoImageView);

        // The position is captured when the item is bound. A click reads photos at that index, so
        // the list should only change through updateData, which rebinds all items.
        holder.itemView.setOnClickListener(new OnOneClickAdapter() {
            public void onOneClick(View view) {
                JobPhotosAdapter.this.logger.v("on photo click: " + position);
                // The selected photo is reported before the click is forwarded, so the item
                // listener already knows which photo was chosen. The options handler follows the
                // same order.
                JobPhotosAdapter.this.photoSelectedListener.onPhotoSelected(position, photos.get(position));
                itemClickListener.onClick(view);
            }
        });
        holder.optionsButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                JobPhotosAdapter.this.logger.v("on options click: " + position);
                JobPhotosAdapter.this.photoSelectedListener.onPhotoSelected(position, photos.get(position));
                optionsClickListener.onClick(view);
            }
        });


        // On versions below Lollipop, the card's corner radius is set to zero.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.itemRootLayout.setRadius(0);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }


    public JobPhotosAdapter setContext(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public JobPhotosAdapter setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public JobPhotosAdapter setOptionsClickListener(View.OnClickListener listener) {
        optionsClickListener = listener;
        return this;
    }

    public JobPhotosAdapter setPhotoSelectedListener(OnPhotoSelectedListener listener) {
        photoSelectedListener = listener;
        return this;
    }

    /**
     * Returns the live list instead of a copy, so changes made through it skip
     * notifyDataSetChanged.
     */
    public List<Photo> getData() {
        return photos;
    }

    public void updateData(List<Photo> data) {
        // Keeps the caller's list reference itself, then redraws every item.
        photos = data;
        notifyDataSetChanged();
    }


    /**
     * Looks up the card root, options button and image view once per holder so that binding does
     * not search for them again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView itemRootLayout;
        ImageView optionsButton;
        ImageView photoImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemRootLayout = (CardView) itemView.findViewById(R.id.jobPhotosItem_itemRootLayout);
            optionsButton = (ImageView) itemView.findViewById(R.id.jobPhotosItem_optionsButton);
            photoImageView = (ImageView) itemView.findViewById(R.id.jobPhotosItem_photoImageView);
        }
    }

    public interface OnPhotoSelectedListener {
        void onPhotoSelected(int position, Photo photo);
    }
}
