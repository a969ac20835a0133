// Stand-in for the image slider library (not served by the registries this project can reach):
// a row of the slides' images, loaded through Picasso; a tap reports the slide's index.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageSlider extends LinearLayout {
    private ItemClickListener itemClickListener;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageList(List<SlideModel> slides, ScaleTypes scaleType) {
        removeAllViews();
        for (int i = 0; i < slides.size(); i++) {
            final int index = i;
            ImageView image = new ImageView(getContext());
            // scaleType is ignored and every image is FIT_XY; the library applies the given type.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setTag(slides.get(i).getImageUrl());
            image.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(index);
                }
            });
            addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            Picasso.get().load(slides.get(i).getImageUrl()).into(image);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
