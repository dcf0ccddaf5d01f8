/*
 * Fills one row per collected doctor with hospital, name, job and skill text, and loads the photo
 * through Glide with a cross-fade.
 */
package net.jallarex.health.leftmenu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.model.CollectionDoctorBean;

public class CollectionAdapter extends BaseQuickAdapter<CollectionDoctorBean.ResultBean.OutTableBean, BaseViewHolder> {

    /**
     * Unlike the other adapters here, the caller chooses the row layout.
     */
    public CollectionAdapter(int layoutResId, List<CollectionDoctorBean.ResultBean.OutTableBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionDoctorBean.ResultBean.OutTableBean item) {
        helper.setText(R.id.hosiptal,item.getHOSPITAL()).setText(R.id.name,item.getUSERNAME())
                .setText(R.id.job, item.getJOB()).setText(R.id.flow,item.getSKILLED());
        Glide.with(mContext)
                .load(item.getPIC())
                .crossFade()
                .into((ImageView)helper.getView(R.id.collection_img));
    }
}
