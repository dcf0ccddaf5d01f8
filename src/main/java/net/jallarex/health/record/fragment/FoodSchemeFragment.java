/*
 * Displays one image and one text passed in the fragment arguments under "PIC" and "TEXT".
 * onCreateView only inflates the layout and finds the two views, and onViewCreated reads the
 * arguments and fills those views once they exist.
 */
package net.jallarex.health.record.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;

public class FoodSchemeFragment extends STFragment {

    View rootView;
    TextView tvFood;
    ImageView imgFood;

    String pic;
    String text;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_food_scheme,container,false);
        tvFood = (TextView)rootView.findViewById(R.id.tv_1);
        imgFood = (ImageView)rootView.findViewById(R.id.img_bf);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with an arguments Bundle, since getArguments() is
        // dereferenced here without a check.
        pic = getArguments().getString("PIC");
        text = getArguments().getString("TEXT");
        // Because a SimpleTarget is used, each load stage sets the drawable on imgFood itself: the
        // placeholder on start, the loaded image when ready, and the error drawable on failure.
        // The same resource serves as both placeholder and error image.
        Glide.with(getActivity())
                .load(pic)
                .placeholder(R.drawable.collect_no_doctor)
                .error(R.drawable.collect_no_doctor)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        imgFood.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        imgFood.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        imgFood.setImageDrawable(errorDrawable);
                    }
                });
        tvFood.setText(text);
    }
}
