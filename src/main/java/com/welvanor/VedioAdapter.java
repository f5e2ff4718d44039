/*
 * Binds a list of Vedio items to RecyclerView cells built from the vedioview layout, each showing
 * a mini thumbnail taken from the video file. The thumbnail is made again on every bind, on the
 * calling thread, by reading a frame from the file at the item's path. A tap starts the vedioview
 * activity with the whole Vedio object as the "obj" extra. That activity reads the object back
 * with getSerializableExtra to play, share or save the file.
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

public class VedioAdapter extends RecyclerView.Adapter<VedioHolder> {
    private Context context;
    ArrayList<Vedio> vedios;


    public VedioAdapter(Context context, ArrayList<Vedio> vedios) {
        this.context = context;
        this.vedios = vedios;
    }




    @NonNull
    @Override
    public VedioHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.vedioview,viewGroup,false);
        return new VedioHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull VedioHolder holder, final int position) {
        final Vedio vedio=vedios.get(position);
Log.d("V", "onBindViewHolder: "+vedio.getPath());

       // createVideoThumbnail returns null when no frame can be read, and setting null leaves the
       // cell's thumbnail empty.
       Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(vedio.path,
               MediaStore.Images.Thumbnails.MINI_KIND);
       holder.thumbnail.setImageBitmap(bitmap);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,vedioview.class);
                intent.putExtra("obj",vedio);
                // The new-task flag covers starting from the context given to the adapter, which
                // may be the application context and not an activity.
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
