/*
 * Menu screen with four rows that each open NewsListActivity with a different "typeId" extra, plus
 * a back image that starts MainActivity. ButterKnife fills the @Bind fields and routes the
 * @OnClick ids to onClick.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.base.TTBaseActivity;

public class ExtraActivity extends TTBaseActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.rl_1)
    RelativeLayout rl1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.rl_2)
    RelativeLayout rl2;
    @Bind(R.id.LinearLayout1)
    LinearLayout LinearLayout1;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.rl_3)
    RelativeLayout rl3;
    @Bind(R.id.view4)
    View view4;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.rl_4)
    RelativeLayout rl4;
    @Bind(R.id.LinearLayout2)
    LinearLayout LinearLayout2;

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) { }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_extra);
        // Must follow setContentView, because the views it looks up exist only once the layout is
        // inflated; binding earlier makes the required-view lookups throw.
        ButterKnife.bind(this);
    }
    
    @Override
    @OnClick({R.id.img_back, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4})
    public void onClick(View v) {
        Intent intent = new Intent();
        Intent intentback = new Intent();
        switch (v.getId()) {
            case R.id.img_back: // 返回
                // Back starts MainActivity as a new launch rather than finishing this activity.
                intentback.setClass(this, MainActivity.class);
                startActivity(intentback);
                break;
            case R.id.rl_1:
                // The rows differ only in the typeId string: rl_1 to rl_4 send "154" to "157", in
                // that order.
                intent.putExtra("typeId", "154");
                intent.setClass(this, NewsListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_2:
                intent.putExtra("typeId", "155");
                intent.setClass(this, NewsListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_3:
                intent.putExtra("typeId", "156");
                intent.setClass(this, NewsListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_4:
                intent.putExtra("typeId", "157");
                intent.setClass(this, NewsListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
