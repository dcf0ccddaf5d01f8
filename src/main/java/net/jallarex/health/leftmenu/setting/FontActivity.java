/*
 * Lets the user choose a font size index on a slider and saves it under the "FONT" key of
 * CacheUtil. The slider starts at the stored index, or 1 if nothing was stored. Each slide updates
 * the pending index. Only the toolbar save button writes it out, so going back discards the
 * change.
 */
package net.jallarex.health.leftmenu.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.widght.RangeSliderView;

public class FontActivity extends STActivity {
    ImageView toolBack;
    TextView toolTitle;
    TextView toolRight;
    RangeSliderView sliderView;

    /**
     * Holds the index to be saved; it starts from the stored value and follows the slider.
     */
    int select=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_change);
        toolBack= (ImageView) findViewById(R.id.toolbar_back);
        toolTitle= (TextView) findViewById(R.id.toolbar_title);
        toolRight= (TextView) findViewById(R.id.toolbar_right);
        sliderView= (RangeSliderView) findViewById(R.id.rsv_small);
        toolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontActivity.this.finish();
            }
        });
        toolTitle.setText("字体选择");
        toolRight.setTextColor(getResources().getColor(R.color.blue));
        toolRight.setText("保存");
        // Defaults to 1 when no "FONT" value has been stored yet, and the same value seeds both
        // the slider and select.
        int fontSize= CacheUtil.getInt(this,"FONT",1);
        sliderView.setInitialIndex(fontSize);
        select=fontSize;
        sliderView.setOnSlideListener(new RangeSliderView.OnSlideListener() {
            @Override
            public void onSlide(int index) {
               select=index;
            }
        });
        toolRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is written only here; the change is stored, and nothing in this screen
                // applies the new size.
                CacheUtil.putInt(FontActivity.this,"FONT",select);
                showToast("保存字体成功",Toast.LENGTH_LONG);
                FontActivity.this.finish();
            }
        });
    }
}
