package com.welvanor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * Holds the item's thumbnail image. The layout must contain R.id.videoView.
 */
class VedioHolder extends RecyclerView.ViewHolder {
    ImageView thumbnail;
    public VedioHolder(View itemView) {
        super(itemView);
        thumbnail=itemView.findViewById(R.id.videoView);
    }


}
