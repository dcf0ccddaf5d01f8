/*
 * Lets the user pick one of four font scales and applies the pick across the app by restarting its
 * process. Two values live in the private "font_setting" preferences: "setting_size" is the scale
 * picked on this screen, and "font_size" is the scale confirmed for use. Picking a radio button
 * saves "setting_size", sets the scale on this activity's resources and relaunches the activity so
 * it redraws. The commit button opens a dialog whose positive button copies the pick into
 * "font_size" and calls restartApp, while the other buttons and cancelling leave "font_size" as it
 * was.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogCancelListener;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.main.MainActivity;

/**
 * 字体大小设置
 */
public class ChangeFontActivity extends TTBaseActivity implements
        ISimpleDialogListener, ISimpleDialogCancelListener {

    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private TextView mChangeTextView;
    private RelativeLayout mBackRelativeLayout;
    private RadioGroup mRbFontRadioGroup;
    private RadioButton mSmallRadioButton;
    private RadioButton mNormalRadioButton;
    private RadioButton mMiddleRadioButton;
    private RadioButton mLargeRadioButton;
    private Button mCommitButton;
    private TextView bt_commit;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Scale last confirmed through the dialog, read from "font_size"; it is 1.0 when nothing was
     * stored.
     */
    private float fontSize;
    /**
     * Scale last picked on this screen, read when the activity is created. Because every pick
     * relaunches the activity, this field holds the latest pick by the time the dialog is
     * confirmed.
     */
    private float setting_size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {

    }

    /**
     * 初始化UI
     */
    private void setView() {
        setContentView(R.layout.activity_changefont);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mChangeTextView = (TextView) findViewById(R.id.tv_change);
        mSmallRadioButton = (RadioButton) findViewById(R.id.font_small);
        mNormalRadioButton = (RadioButton) findViewById(R.id.font_normal);
        mMiddleRadioButton = (RadioButton) findViewById(R.id.font_middle);
        mLargeRadioButton = (RadioButton) findViewById(R.id.font_large);
        mRbFontRadioGroup = (RadioGroup) findViewById(R.id.rb_font);
        mSmallRadioButton = (RadioButton) findViewById(R.id.font_small);
        mNormalRadioButton = (RadioButton) findViewById(R.id.font_normal);
        mMiddleRadioButton = (RadioButton) findViewById(R.id.font_middle);
        mLargeRadioButton = (RadioButton) findViewById(R.id.font_large);
        mRbFontRadioGroup = (RadioGroup) findViewById(R.id.rb_font);

        bt_commit = (TextView) findViewById(R.id.commit);

        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reports its buttons to this activity through the listener methods
                // below; its message says the font change needs a restart to take effect.
                SimpleDialogFragment.createBuilder(ChangeFontActivity.this, getSupportFragmentManager())
                        .setTitle("提示")
                        .setMessage("修改字体大小需重启应用方可生效")
                        .setPositiveButtonText("重启")
                        .setNegativeButtonText("取消")
                        .show();
            }
        });


        sp = getSharedPreferences("font_setting", Context.MODE_PRIVATE);

        fontSize = sp.getFloat("font_size", (float) 1.0);
        // A default of 0.0 marks that nothing has been picked yet.
        setting_size = sp.getFloat("setting_size", (float) 0.0);

        // With no pick, show the confirmed scale instead; on a first visit font_size reads 1.0, so
        // the normal button is checked.
        if (setting_size == (float) 0) {
            setting_size = fontSize;
        }

        // Exact float equality works because each stored value was written with the same float
        // cast used here. Any other stored value leaves no button checked.
        if (setting_size == (float) 1) {
            mRbFontRadioGroup.check(R.id.font_normal);
        } else if (setting_size == (float) 0.85) {
            mRbFontRadioGroup.check(R.id.font_small);
        } else if (setting_size == (float) 1.15) {
            mRbFontRadioGroup.check(R.id.font_middle);
        } else if (setting_size == (float) 1.3) {
            mRbFontRadioGroup.check(R.id.font_large);
        }

        mBackImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Editor shared by the radio listener and onPositiveButtonClicked; both can only run after
        // setView has created it in onCreate.
        editor = sp.edit();

        // Registered after the initial check above, so restoring the saved choice does not fire
        // this listener; otherwise each new instance would save and relaunch again in an endless
        // loop.
        mRbFontRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                         @Override
                                                         public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                                                             switch (checkId) {
                                                                 case R.id.font_small:


                                                                     // commit writes synchronously, so the relaunched
                                                                     // instance reads the new value when it starts.
                                                                     editor.putFloat("setting_size", (float) 0.85);

                                                                     editor.commit();
                                                                     setFont((float) 0.85);

                                                                     break;
                                                                 case R.id.font_normal:


                                                                     editor.putFloat("setting_size", (float) 1.0);
                                                                     editor.commit();
                                                                     setFont((float) 1.0);

                                                                     break;
                                                                 case R.id.font_middle:


                                                                     editor.putFloat("setting_size", (float) 1.15);
                                                                     editor.commit();
                                                                     setFont((float) 1.15);

                                                                     break;
                                                                 case R.id.font_large:


                                                                     editor.putFloat("setting_size", (float) 1.3);
                                                                     editor.commit();
                                                                     setFont((float) 1.3);

                                                                     break;
                                                             }
                                                             // Relaunches this screen with its own intent and no
                                                             // transitions, so the layout is inflated again with
                                                             // the new scale and the picked button is checked
                                                             // again from preferences.
                                                             Intent intent = getIntent();
                                                             overridePendingTransition(0, 0);//不设置进入退出动画
                                                             intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                             finish();

                                                             overridePendingTransition(0, 0);
                                                             startActivity(intent);

                                                         }
                                                     }


        );
    }

    /**
     * Clears the login flag, broadcasts "exit_app", starts the package's launch activity, finishes
     * the main activity and then kills its own process. The launch intent is started before the
     * kill so the app comes back up.
     */
    public void restartApp() {
        MyApplication.isLogin = false;
        // 退出应用
        Intent intent = new Intent("exit_app");
        sendBroadcast(intent);
        Intent it = getBaseContext().getPackageManager().getLaunchIntentForPackage(
                getBaseContext().getPackageName());
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        MainActivity mainActivity = MainActivity.getInstance();
        mainActivity.finish();
        // 杀死进程
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    /**
     * Changes fontScale on this activity's Resources; for example, f = 1.3 makes sp-sized text 30%
     * larger in views inflated afterwards, which is why the listener relaunches the screen.
     */
    public void setFont(float f) {
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        conf.fontScale = f;
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /**
     * Declining leaves font_size untouched while setting_size keeps the pick, so the next visit
     * shows the pending pick rather than the confirmed scale.
     */
    @Override
    public void onNegativeButtonClicked(int i) {

    }

    @Override
    public void onNeutralButtonClicked(int i) {

    }

    /**
     * Confirms the pick: after choosing large, setting_size is 1.3, so font_size becomes 1.3.
     * commit finishes writing before restartApp kills the process.
     */
    @Override
    public void onPositiveButtonClicked(int i) {
        editor.putFloat("font_size", setting_size);

        editor.commit();
        restartApp();
    }

    @Override
    public void onCancelled(int i) {

    }

}
