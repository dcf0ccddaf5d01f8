package net.jallarex.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.entity.VipService;

/**
 * 会员服务包列表：每行显示服务包的标题和简介（TeamFragment、scene.activity.TeamActivity 使用）
 */
public class VipServiceAdapter extends BaseAdapter {

    private Context context;
    private List<VipService> services;

    public VipServiceAdapter(Context context, List<VipService> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public VipService getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        VipService service = services.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(service.title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(service.sketch);
        return convertView;
    }
}
