/*
 * Fills a RecyclerView with cells built from the imageview layout, one per WhatsappImages entry,
 * each cell wrapped in a GalleryHolder. Each bind decodes the whole file at the image's absolute
 * path straight into the cell. Tapping a cell opens viewpagerActivity with the cell's position as
 * the "index" extra. That activity reads its pages from MainActivity.images, so the index matches
 * only when this adapter was built on that same list.
 */
package com.welvanor;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<GalleryHolder> {
    private Context context;
    ArrayList<WhatsappImages> images;


    public MyAdapter(Context context,ArrayList<WhatsappImages> images) {
        this.context = context;
        this.images = images;
    }




    @NonNull
    @Override
    public GalleryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.imageview,viewGroup,false);
        return new GalleryHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull GalleryHolder holder, final  int position) {
        final WhatsappImages image=images.get(position);
        // The full image is decoded on each bind, on the calling thread, with no downscaling or
        // caching.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(v.getContext(),viewpagerActivity.class);
                intent.putExtra("index",position);
                // FLAG_ACTIVITY_NEW_TASK is needed because the view's context can come from the
                // application context given to the inflater, and an activity started from a
                // non-activity context needs a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                v.getContext().startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return images.size();
    }


}
