/*
 * Same grid binding as MyAdapter, but cells are inflated from imageview1; the third activity uses
 * it on MainActivity.images. Each bind decodes the full file at the item's absolute path into the
 * GalleryHolder image. A tap opens viewpagerActivity with the tapped position as "index". The
 * pager then reads MainActivity.images itself, so this adapter's list and that shared list must be
 * the same for the index to land on the tapped picture.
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

public class MyAdapter1 extends RecyclerView.Adapter<GalleryHolder> {
    private Context context;
    ArrayList<WhatsappImages> images;


    public MyAdapter1(Context context,ArrayList<WhatsappImages> images) {
        this.context = context;
        this.images = images;
    }




    @NonNull
    @Override
    public GalleryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.imageview1,viewGroup,false);
        return new GalleryHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull GalleryHolder holder, final  int position) {
        final WhatsappImages image=images.get(position);
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(v.getContext(),viewpagerActivity.class);
                intent.putExtra("index",position);
                // A new task is required because the cell's context can be the application context
                // passed in by the third activity rather than an activity.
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
