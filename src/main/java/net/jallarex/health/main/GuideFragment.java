/*
 * One guide page. It reads a drawable resource id from its arguments under "data" and sets it as
 * the image's background. A tap on the click frame opens MainActivity and finishes the hosting
 * activity.
 */
package net.jallarex.health.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;

public class GuideFragment extends STFragment {


    private int bgRes;
    private ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; if the "data" key is absent,
        // getInt returns 0.
        bgRes = getArguments().getInt("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = (ImageView) view.findViewById(R.id.image);
        FrameLayout frame_click = (FrameLayout) view.findViewById(R.id.frame_click);
        frame_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity after starting MainActivity takes the guide off the
                // back stack, so pressing back from the main screen does not return to it.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // Applied here because bgRes is read in onCreate and the ImageView exists only once the
        // view has been inflated.
        imageView.setBackgroundResource(bgRes);
    }

}
