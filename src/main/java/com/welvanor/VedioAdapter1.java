/*
 * Same binding as VedioAdapter, but cells come from the vedioview1 layout; VAct uses it for the
 * shared video list. On every bind, a mini thumbnail is read from the video file at the item's
 * path, on the calling thread, and set on the VedioHolder. A tap sends the tapped Vedio as the
 * "obj" extra to the vedioview activity, which reads it back with getSerializableExtra and plays
 * it, with share and save actions.
 */
package com.welvanor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class VedioAdapter1 extends RecyclerView.Adapter<VedioHolder> {
    private Context context;
    ArrayList<Vedio> vedios;


    public VedioAdapter1(Context context, ArrayList<Vedio> vedios) {
        this.context = context;
        this.vedios = vedios;
    }




    @NonNull
    @Override
    public VedioHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.vedioview1,viewGroup,false);
        return new VedioHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull VedioHolder holder, final int position) {
        final Vedio vedio=vedios.get(position);
Log.d("V", "onBindViewHolder: "+vedio.getPath());

       // When the file has no readable frame the thumbnail is null, and the cell shows no image.
       Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(vedio.path,
               MediaStore.Images.Thumbnails.MINI_KIND);
       holder.thumbnail.setImageBitmap(bitmap);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,vedioview.class);
                intent.putExtra("obj",vedio);
                // VAct builds this adapter with the application context, and starting an activity
                // from that context needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

              v.getContext().startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return vedios.size();
    }


}
