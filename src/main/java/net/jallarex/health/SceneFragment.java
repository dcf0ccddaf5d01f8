/*
 * Home screen of image tiles, each of which opens another screen when tapped. Four tiles open
 * HosiptalListActivity with an int "type" extra of 5, 1, 6 or 2, depending on the tile; the others
 * open their own activities. The centre tile shows a wait layer, joins a fixed chat group on a
 * worker thread, and then, through handler, opens a group chat for that group. The join outcome
 * does not change what follows: both message codes dismiss the wait layer and open the same chat.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.easemob.activity.ChatActivity;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.scene.activity.CustomeryyActivity;
import net.jallarex.health.scene.activity.HosiptalListActivity;
import net.jallarex.health.scene.activity.TeamActivity;

/**
 * 场景
 */
public class SceneFragment extends BaseFragment implements View.OnClickListener {
    private ImageView mDoctorImageView;
    private ImageView mHospitalImageView;
    private ImageView mWeImageView;
    private ImageView mLibraryImageView;
    private ImageView mFactoryImageView;
    private ImageView mCenterImageView;
    private ImageView mMonther;
    /**
     * Wait layer shown while the group join runs. It is built in onViewCreated and reused for
     * every tap of the centre tile.
     */
    private WaitLayer dialog;
    private ImageView mTestImageView;
    private ImageView mService;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_scene, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDoctorImageView = (ImageView) view.findViewById(R.id.iv_doctor);
        mHospitalImageView = (ImageView) view.findViewById(R.id.iv_sence_hisotry);
        mWeImageView = (ImageView) view.findViewById(R.id.iv_we);
        mLibraryImageView = (ImageView) view.findViewById(R.id.iv_scene_library);
        mFactoryImageView = (ImageView) view.findViewById(R.id.iv_scene_factory);
        mMonther = (ImageView) view.findViewById(R.id.iv_sence_monther);
        mCenterImageView = (ImageView) view.findViewById(R.id.iv_center);
        mTestImageView = (ImageView) view.findViewById(R.id.iv_server);
        mService = (ImageView) view.findViewById(R.id.iv_server_1);
        dialog = new WaitLayer(act);
        mFactoryImageView.setOnClickListener(this);
        mCenterImageView.setOnClickListener(this);
        mTestImageView.setOnClickListener(this);
        mHospitalImageView.setOnClickListener(this);
        mLibraryImageView.setOnClickListener(this);
        mDoctorImageView.setOnClickListener(this);
        mWeImageView.setOnClickListener(this);
        mMonther.setOnClickListener(this);
        mService.setOnClickListener(this);
    }

    /**
     * Result events are received but ignored by this fragment.
     */
    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_doctor:
                // The doctor screen is opened with type 1.
                startIntent = new Intent(act, FmousDoctorActivity.class);
                startIntent.putExtra("type", 1);
                startActivity(startIntent);
                break;
            case R.id.iv_server:
                startIntent = new Intent(act, HosiptalListActivity.class);
                startIntent.putExtra("type", 5);
                startActivity(startIntent);
                break;
            case R.id.iv_sence_hisotry:
                startIntent = new Intent(act, HosiptalListActivity.class);
                startIntent.putExtra("type", 1);
                startActivity(startIntent);
                break;
            case R.id.iv_we:
                Intent intent = new Intent();
                intent.setClass(act, CustomeryyActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_center:
                // Shown before the worker starts; handler dismisses it whether the join succeeds
                // or fails.
                dialog.show();
                // joinGroup runs off the main thread. The worker sends handler 1 after a
                // successful join and 2 when it throws an EaseMobException.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            EMGroupManager.getInstance().joinGroup("138502129324130860");//需异步处理
                            handler.sendEmptyMessage(1);
                        } catch (EaseMobException e) {
                            handler.sendEmptyMessage(2);
                        }
                    }
                }).start();
                break;
            case R.id.iv_scene_library:
                startIntent = new Intent(act, HosiptalListActivity.class);
                startIntent.putExtra("type", 6);
                startActivity(startIntent);
                break;
            case R.id.iv_sence_monther:

                startIntent = new Intent(act, MotherActivity.class);
                startActivity(startIntent);
                break;
            case R.id.iv_scene_factory:
                startIntent = new Intent(act, HosiptalListActivity.class);
                startIntent.putExtra("type", 2);
                startActivity(startIntent);
                break;
            case R.id.iv_server_1:
                startIntent = new Intent(act, TeamActivity.class);
                startActivity(startIntent);
                break;
        }
    }

    /**
     * Main-thread receiver for the join result; codes other than 1 and 2 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                // Cases 1 and 2 share one body, so a failed join still opens the chat.
                case 2:
                    dialog.dismiss();

                    // The extras describe a group conversation (chatType 2, type "group") for the
                    // same group id that was passed to joinGroup. They also carry a fixed hospital
                    // display name and scene id "4".
                    Intent intent = new Intent(act, ChatActivity.class);
                    intent.putExtra("chat", false);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("type", "group");
                    intent.putExtra("hosiptal", "协和糖尿病中心");
                    intent.putExtra("groupId", "138502129324130860");
                    intent.putExtra("sceneid", "4");

                    startActivity(intent);
                    break;
            }


        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
