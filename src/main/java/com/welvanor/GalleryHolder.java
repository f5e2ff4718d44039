/*
 * Holds the R.id.image ImageView of one grid cell so the image adapters can set its bitmap.
 */
package com.welvanor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class GalleryHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    public GalleryHolder(View itemView) {
        super(itemView);
        imageView=itemView.findViewById(R.id.image);

    }


}
