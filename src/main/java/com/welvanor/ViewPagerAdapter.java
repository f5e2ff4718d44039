/*
 * Supplies ViewPager pages from a list of WhatsappImages, one fully decoded bitmap per page in the
 * slider layout. The object returned for each page is its root view, so isViewFromObject compares
 * by identity and destroyItem removes that same view when the pager drops the page.
 */
package com.welvanor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<WhatsappImages> images;
    LayoutInflater layoutInflater;
    ViewPagerAdapter(Context context, ArrayList<WhatsappImages> images) {
        this.context=context;
        this.images=images;
    }
    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated with no parent and then added by hand, because instantiateItem must
        // attach its page to the container itself.
        View view=layoutInflater.inflate(R.layout.slider,null);
        WhatsappImages image = images.get(position);
        ImageView imageView=view.findViewById(R.id.image);
        // The whole file is decoded each time the pager creates the page, with no downscaling.
        imageView.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
        container.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
