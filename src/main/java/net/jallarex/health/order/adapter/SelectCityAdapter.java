/*
 * ListView adapter for one level of a province, city and district picker. Each of the three
 * setters takes that level's beans, copies just their names into one shared list in place of its
 * old contents, and notifies the list. getView then shows those names in a recycled single-text
 * row.
 */
package net.jallarex.health.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.order.entity.CityBean;

/**
 * The names of one level of the city tree: provinces (setData), cities (setData2) or districts
 * (setData3), in the order given.
 */
public class SelectCityAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds names only, so getItem returns a String, and the caller must keep its bean list to map
     * a clicked position back to an id.
     */
    private List<String> names = new ArrayList<>();

    public SelectCityAdapter(Context context, List<CityBean> data) {
        mContext = context;
        // Goes through setData, so the constructor also accepts null and then starts with an empty
        // list.
        setData(data);
    }

    public void setData(List<CityBean> data) {
        // Clearing first makes each call replace the shown level instead of adding to it; a null
        // list leaves it empty.
        names.clear();
        if (data != null) {
            for (CityBean bean : data) {
                names.add(bean.getName());
            }
        }
        notifyDataSetChanged();
    }

    public void setData2(List<CityBean.ChildrenBean> data) {
        names.clear();
        if (data != null) {
            for (CityBean.ChildrenBean bean : data) {
                names.add(bean.getName());
            }
        }
        notifyDataSetChanged();
    }

    public void setData3(List<CityBean.ChildrenBean.Children2Bean> data) {
        names.clear();
        if (data != null) {
            for (CityBean.ChildrenBean.Children2Bean bean : data) {
                names.add(bean.getName());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textveiw, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv)).setText(names.get(position));
        return convertView;
    }
}
