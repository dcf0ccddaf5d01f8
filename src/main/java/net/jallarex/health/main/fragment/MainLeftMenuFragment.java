/*
 * Runs the side menu: a header with the user's avatar, a blurred copy of it as background and the
 * user name, plus entries that open the matching screens. onViewCreated binds the views and makes
 * the fragment the click listener for six entries. onResume rebuilds the header from UserInfo on
 * every resume, so a login or logout made in another screen shows up on return. onClick sends
 * logged-out users to login for the profile, collection, address and order entries, while invite
 * and setting work without login. After any click, a MainActivity host gets openLeftLayout called.
 */
package net.jallarex.health.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.logger.Logger;
import com.thinkcool.circletextimageview.CircleTextImageView;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.common.BlurTransformation;
import net.jallarex.health.leftmenu.ShareBean;
import net.jallarex.health.leftmenu.ShareDialog;
import net.jallarex.health.leftmenu.activity.MyCollectionActivity;
import net.jallarex.health.leftmenu.activity.MyOrderActivity;
import net.jallarex.health.leftmenu.activity.UserInfoActivity;
import net.jallarex.health.leftmenu.setting.SettingActivity;
import net.jallarex.health.main.MainActivity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.server.ServerWebActivity;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.utils.WindowUtils;

/**
 * 左侧菜单
 */

public class MainLeftMenuFragment extends STFragment {

    /**
     * Round avatar view; it receives a 200 by 200 bitmap in both login states.
     */
    private CircleTextImageView circlePhoto;

    private TextView mMenuNameTextView;
    private LinearLayout mMenuInfoLinearLayout;

    private TextView mMenuCollectTextView;
    private TextView mMenuAddressTextView;
    private TextView mMenuOrderTextView;
    private TextView mMenuInviteTextView;
    private TextView mMenuSettingTextView;
    /**
     * Header background showing the blurred, darkened avatar when logged in, and emptied when
     * logged out.
     */
    ImageView mBackground;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_left_menu, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mMenuNameTextView = (TextView) view.findViewById(R.id.left_menu_name);
        mMenuInfoLinearLayout = (LinearLayout) view.findViewById(R.id.left_menu_info);
        mMenuCollectTextView = (TextView) view.findViewById(R.id.left_menu_collect);
        mMenuAddressTextView = (TextView) view.findViewById(R.id.left_menu_address);
        mMenuOrderTextView = (TextView) view.findViewById(R.id.left_menu_order);
        mMenuInviteTextView = (TextView) view.findViewById(R.id.left_menu_invite);
        mMenuSettingTextView = (TextView) view.findViewById(R.id.left_menu_setting);
        mBackground = (ImageView) view.findViewById(R.id.iv_background);
        circlePhoto = (CircleTextImageView) view.findViewById(R.id.circle_photo);
        // The fragment itself handles clicks for all six entries; onClick tells them apart by view
        // id.
        mMenuInfoLinearLayout.setOnClickListener(this);
        mMenuAddressTextView.setOnClickListener(this);
        mMenuCollectTextView.setOnClickListener(this);
        mMenuOrderTextView.setOnClickListener(this);
        mMenuSettingTextView.setOnClickListener(this);
        mMenuInviteTextView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header is rebuilt on each resume rather than once in onViewCreated, so it follows
        // the current login state.
        if(UserInfo.getInstance(getContext()).isLogin()){
            // The avatar is loaded as a bitmap into a 200 by 200 target. The default drawable is
            // shown while it loads and if the load fails.
            Glide.with(_mActivity)
                    .load(UserInfo.getInstance(getContext()).getRET_FACE())
                    .asBitmap()
                    .error(R.drawable.collect_no_doctor).placeholder(R.drawable.collect_no_doctor)
                    .into(new SimpleTarget<Bitmap>(200,200){

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            circlePhoto.setImageBitmap(resource);
                        }
                    });
            // The same face URL is loaded a second time with BlurTransformation applied, giving
            // the background as a separate image.
            Glide.with(getActivity())
                    .load(UserInfo.getInstance(getContext()).getRET_FACE())
                    .bitmapTransform(new BlurTransformation(getContext(), 21))
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            mBackground.setImageDrawable(resource);
                            // The ARGB colour 0x99 alpha on black darkens the blurred image by
                            // about 60 percent.
                            mBackground.setColorFilter(Color.parseColor("#99000000"));
                        }
                    });
            mMenuNameTextView.setText(UserInfo.getInstance(getContext()).getUSERNAME());
        }else{
            // Logged out, the default drawable goes through the same 200 by 200 bitmap path, so
            // the avatar size matches the logged-in case.
            Glide.with(_mActivity)
                    .load(R.drawable.collect_no_doctor)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(200,200){

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            circlePhoto.setImageBitmap(resource);
                        }
                    });
            // The background and name are cleared so nothing from a previous logged-in session
            // stays visible.
            mBackground.setImageDrawable(null);
            mMenuNameTextView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_menu_info:
                Logger.i("devuser", "点击了信息");
                // Profile, collection, address and order all use the same gate: logged-out users
                // go to login instead of the target screen.
                if (!UserInfo.getInstance(getContext()).isLogin()) {
                    OtherUtils.toLogin(getActivity());
                } else {
                    startActivity(new Intent(act, UserInfoActivity.class));
                }
                break;
            case R.id.left_menu_collect:
                Logger.i("devuser", "点击了收藏");
                if (!UserInfo.getInstance(getContext()).isLogin()) {
                    OtherUtils.toLogin(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                }
                break;
            case R.id.left_menu_address: {
                Logger.i("devuser", "点击了地址");
                if (!UserInfo.getInstance(getContext()).isLogin()) {
                    OtherUtils.toLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), ServerWebActivity.class);
                    // The address screen is a ServerWebActivity selected by the "server" extra
                    // with value 6.
                    intent.putExtra("server", 6);
                    startActivity(intent);
                }
            }
            break;
            case R.id.left_menu_order:
                Logger.i("devuser", "点击了订单");
                if (!UserInfo.getInstance(getContext()).isLogin()) {
                    OtherUtils.toLogin(getActivity());
                } else {
                    startActivity(new Intent(act, MyOrderActivity.class));
                }
                break;
            case R.id.left_menu_invite: {
                Logger.i("devuser", "点击了邀请");
                // Invite needs no login; without a user the share text simply leaves out the code.
                ShareBean bean = new ShareBean();
                bean.shareType = 17;
                bean.shareTitle = "随糖";
                String inviteCode = "";
                // Any exception while reading the invite code is ignored and leaves the code
                // empty, which selects the generic share text below.
                try {
                    inviteCode = UserInfo.getInstance(getContext()).getINVITE_CODE();
                } catch (Exception e) {
                }
                if (StringUtils.isEmpty(inviteCode)) {
                    bean.shareContent = "一起加入随糖吧！随时随地健康血糖!";
                } else {
                    // With code ABC123 the text begins with 填写邀请码ABC123 followed by the same
                    // invitation line as the generic text.
                    bean.shareContent = "填写邀请码" + inviteCode + ",一起加入随糖吧！随时随地健康血糖!";
                }

                bean.shareURl = "http://app-download.example/upload/app/download/";
                bean.sharePIC = "http://pp.myapp.com/ma_icon/0/icon_12140828_1456995174/256";
                ShareDialog shareDialog = new ShareDialog(getActivity(), bean);
                // The dialog is set to invite mode and shown over MainActivity's root view with
                // the argument 100.
                shareDialog.setShareType(ShareDialog.SHARE_INVIT);
                shareDialog.showMoreWindow(((MainActivity) act).getRootView(), 100);
            }
            break;
            case R.id.left_menu_setting:
                Logger.i("devuser", "点击了设置");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            default:
                break;
        }
        // Runs after every click, including ids that match no entry, whenever the host is a
        // MainActivity.
        if (act instanceof MainActivity) {
            ((MainActivity) act).openLeftLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and passes the host activity to
        // WindowUtils.windowChangeNormal.
        WindowUtils.windowChangeNormal(getActivity());
    }
}
