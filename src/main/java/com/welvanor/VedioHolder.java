package com.welvanor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * The field is an ImageView showing a thumbnail, not a VideoView. The layout must contain
 * R.id.videoView.
 */
class VedioHolder extends RecyclerView.ViewHolder {
    ImageView videoView;
    public VedioHolder(View itemView) {
        super(itemView);
        videoView=itemView.findViewById(R.id.videoView);
    }


}
