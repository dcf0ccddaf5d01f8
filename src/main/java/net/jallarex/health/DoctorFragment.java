/*
 * Shows a paged, filterable list of doctors. onCreateView builds the views and starts two worker
 * threads: one fetches the region and skill filter data, the other fetches the first page of
 * doctors. Each worker calls CommonServiceImpl off the main thread and hands its result back
 * through the shared handler. That handler either builds the drop-down menu (GET_CITY) or
 * refreshes the list (what 0). currentPage, type and the search* strings are shared state:
 * pull-to-refresh and load-more change currentPage, and type == 1 sends reloads to the filtered
 * search instead of the plain list.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jallarex.health.adapter.CityDropDownAdapter;
import net.jallarex.health.adapter.DoctorAdapter;
import net.jallarex.health.adapter.ListDropDownAdapter;
import net.jallarex.health.adapter.ProvinceDropDownAdapter;
import net.jallarex.health.adapter.SkillDropDownAdapter;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.CityBean;
import net.jallarex.health.entity.Doctor;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.SharedPreferencesUtil;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.util.TTDialogUtil;
import net.jallarex.health.view.DropDownMenu;
import net.jallarex.health.common.EventThing;

public class DoctorFragment extends BaseFragment {
    /**
     * Index of the province last tapped in the region menu. The city click handler reads that
     * province's children, so this must be set before a city row means anything; it starts at 0,
     * matching the first province shown.
     */
    int cityPosition;
    /**
     * Free-text search term, set by a SEARCHDOCTOR event and sent with every filtered query; it
     * stays empty until a search is made.
     */
    String searchResult = "";
    /**
     * -1 until any filter or search is used. It is set to 1 in several places and never reset
     * here, so from then on refresh and load-more always go to getSearchDoctorList.
     */
    int type = -1;
    /**
     * Filter data parsed by getCity. initDropMenu reads provinces, cities and skill_arr from it,
     * so it has to be non-null before the GET_CITY message is handled.
     */
    CityBean.ResultEntity.OutTableEntity mTabData;
    private View rootView;
    private ListView lv_doctor;
    /**
     * Holds only the page returned by the latest fetch. initDoctorList checks it to tell whether
     * that fetch came back empty.
     */
    private List<Doctor> mListData = new ArrayList<>();
    /**
     * Grows by one page per fetch and is cleared when a fetch starts from page 1; the item-click
     * handler looks rows up in it by position.
     */
    private List<Doctor> mAllDoctor = new ArrayList<>(); //从服务器返回的所有医生
    private DoctorAdapter mLv_one;
    /**
     * 1-based page number sent to the server. A fetch that starts at or below 1 resets it to 1. An
     * empty or null result steps it back by one so the next load-more asks for the same page
     * again.
     */
    private int currentPage = 1; //页码
    private String sceneid;
    private MaterialRefreshLayout refershview;
    private Gson gson = new Gson();
    private CommonServiceImpl commonServiceImpl;
    /**
     * Handler code for "filter data ready"; 0 is used for "a doctor page was merged".
     */
    private static final int GET_CITY = 2;
    private WaitLayer waitLayer;
    private DropDownMenu dropMenu;
    private String searchCityID = "";
    private String searchSkill = "";
    private String searchSort = "";
    private CityDropDownAdapter cityDropDownAdapter;
    private SkillDropDownAdapter skillDropDownAdapter;
    private TextView nodata;
    private ListDropDownAdapter sortAdapter;
    private ProvinceDropDownAdapter provinceAdapter;
    private int selectId;
    /**
     * Holds the pull-to-refresh list. It is inflated on its own so DropDownMenu can take it as its
     * content view in initDropMenu.
     */
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        waitLayer = new WaitLayer(getActivity());
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_doctorlist, null);
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.doctorlist_content, null);
        refershview = (MaterialRefreshLayout) contentView.findViewById(R.id.refresh);
        lv_doctor = (ListView) contentView.findViewById(R.id.lv_doctor);
        dropMenu = (DropDownMenu) rootView.findViewById(R.id.doctor_select_one);
        sceneid = getArguments().getString("sceneid");
        nodata = (TextView) contentView.findViewById(R.id.nodata);
        lv_doctor.setVisibility(View.VISIBLE);
        initRefersh();
        // nodata is shown in place of the list whenever the adapter has no rows.
        lv_doctor.setEmptyView(nodata);
        commonServiceImpl = new CommonServiceImpl(getActivity());
        // Filter data loads at the same time as the doctor list, and the handler processes
        // whichever result arrives first.
        new Thread(getCity).start();

        lv_doctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mAllDoctor, the list handed to the adapter, so the tapped row
                // and this Doctor match.
                Doctor item = mAllDoctor.get(position);
                selectId = position;
                String ID = item.getId();
                // A row whose JOB equals the customer-service value opens a direct chat. Every
                // other doctor opens the FAQ detail screen, with its ids, account, chat user,
                // unread count, type and activity id passed as extras.
                if ("客服".equals(item.getJOB())) {
                    startChat(item);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), FaqInfoActivity.class);
                    intent.putExtra("ID", ID);
                    intent.putExtra("TW", "ONCE");
                    intent.putExtra("DOCTOR_ID", item.getAccount());
                    intent.putExtra("HX_USER", item.getHUAN_USERNAME());
                    intent.putExtra("UNREAD", item.getUNREAD());
                    intent.putExtra("TYPE", item.getTYPE());
                    intent.putExtra("ACTIVITYID", item.getACTIVITYID());
                    startActivity(intent);
                }

            }
        });
        // The adapter is given mAllDoctor, the list every fetch later appends to. The code calls
        // notifyDataSetChanged after each change to it.
        mLv_one = new DoctorAdapter(getActivity(), mAllDoctor, rootView);
        lv_doctor.setAdapter(mLv_one);
        // The wait layer stays up until the handler's what-0 branch or a failure path in a fetcher
        // closes it.
        waitLayer.show();
        new Thread(getDoctorList).start();
        return rootView;
    }

    /**
     * Builds three popup panels from mTabData and passes them to DropDownMenu with headers as tab
     * titles: region (province and city lists), skill and sort. Each selection sets type to 1,
     * stores its own filter value, shows the wait layer and starts getSearchDoctorList. The
     * filters therefore add up: picking a skill keeps the earlier city. This method runs from the
     * GET_CITY message, after getCity has set mTabData.
     */
    private void initDropMenu() {
        // init city menu
        View cityView = LayoutInflater.from(getContext()).inflate(R.layout.custom_layout, null);
        final ListView province = (ListView) cityView.findViewById(R.id.lv_province);
        final ListView city = (ListView) cityView.findViewById(R.id.lv_city);
        provinceAdapter = new ProvinceDropDownAdapter(act, mTabData);
        province.setAdapter(provinceAdapter);
        // The city list starts with the first province's children, matching cityPosition's initial
        // value of 0.
        cityDropDownAdapter = new CityDropDownAdapter(act, mTabData.getCity().get(0).getChild());
        city.setAdapter(cityDropDownAdapter);
        final ListView skillView = new ListView(act);
        skillView.setDividerHeight(0);
        skillDropDownAdapter = new SkillDropDownAdapter(act, mTabData);

        skillView.setAdapter(skillDropDownAdapter);

        // init sort menu
        final ListView sortView = new ListView(act);
        sortView.setDividerHeight(0);
        sortAdapter = new ListDropDownAdapter(act, Arrays.asList(sorts));
        sortView.setAdapter(sortAdapter);

        // init popupViews
        popupViews.add(cityView);
        popupViews.add(skillView);
        popupViews.add(sortView);


        province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = 1;
                provinceAdapter.setCheckItem(position);
                cityPosition = position;
                // The tab first shows the province name; if the user then picks a city, the city
                // name replaces it.
                dropMenu.setTabText(mTabData.getCity().get(cityPosition).getName());
                List<CityBean.ResultEntity.OutTableEntity.CityEntity.ChildEntity> child = mTabData.getCity().get(cityPosition).getChild();
                cityDropDownAdapter = new CityDropDownAdapter(act, child);
                city.setAdapter(cityDropDownAdapter);
                // A province with no cities is a final choice: its own id becomes the city filter
                // and the search starts at once. Otherwise the menu stays open for a city pick.
                if (child == null || child.size() == 0) {
                    searchCityID = mTabData.getCity().get(position).getId();
                    dropMenu.closeMenu();
                    waitLayer.show();
                    new Thread(getSearchDoctorList).start();
                }

            }
        });
        city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityDropDownAdapter.setCheckItem(position);
                type = 1;
                // Reads the children of the province at cityPosition, so this lookup matches the
                // city list built for the last province tapped.
                dropMenu.setTabText(mTabData.getCity().get(cityPosition).getChild().get(position).getName());
                searchCityID = mTabData.getCity().get(cityPosition).getChild().get(position).getId();
                waitLayer.show();
                new Thread(getSearchDoctorList).start();
                dropMenu.closeMenu();
            }
        });

        skillView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                skillDropDownAdapter.setCheckItem(position);
                type = 1;
                dropMenu.setTabText(mTabData.getSkill_arr().get(position));
                searchSkill = mTabData.getSkill_arr().get(position);
                waitLayer.show();
                new Thread(getSearchDoctorList).start();
                dropMenu.closeMenu();

            }
        });

        sortView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = 1;
                sortAdapter.setCheckItem(position);
                // Row 0 restores the header's own title (headers[2]); any other row shows its
                // sorts label.
                dropMenu.setTabText(position == 0 ? headers[2] : sorts[position]);
                // Row 1 sends sort code "2" and any other row sends "1"; both then run the same
                // search.
                if (position == 1) {
                    searchSort = "2";
                    waitLayer.show();
                    new Thread(getSearchDoctorList).start();

                } else {
                    searchSort = "1";
                    waitLayer.show();
                    new Thread(getSearchDoctorList).start();
                }
                dropMenu.closeMenu();
            }
        });
        dropMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Message 0 means a page was
     * merged into mAllDoctor; GET_CITY means filter data is ready.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    waitLayer.closeDialog();
                    // initDoctorList is skipped when the list is empty, so this branch refreshes
                    // the adapter and stops both refresh spinners itself.
                    if (mAllDoctor.size() == 0) {
                        mLv_one.notifyDataSetChanged();
                        refershview.finishRefresh();
                        refershview.finishRefreshLoadMore();
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        // From here initDoctorList decides based only on the latest page in
                        // mListData.
                        initDoctorList();
                    }
                    break;
                case GET_CITY:
                    initDropMenu();
                    break;
            }
        }
    };

    /**
     * Fetches filter data as JSON and parses it with Gson. Only when the tag is "1" does it store
     * the out-table and send GET_CITY. On any exception the trace is printed and the menu is never
     * built.
     */
    Runnable getCity = new Runnable() {
        @Override
        public void run() {
            CityBean cityBean;
            try {
                String city = commonServiceImpl.getCity();
                cityBean = gson.fromJson(city, CityBean.class);
                if (cityBean != null && cityBean.getTag().equals("1")) {
                    mTabData = cityBean.getResult().getOutTable();
                    handler.sendEmptyMessage(GET_CITY);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Called only when mAllDoctor is non-empty. If the latest page was empty, it steps currentPage
     * back and turns load-more off, which stops paging at the end of the list; otherwise it
     * redraws. Example: pages 1 and 2 are full and page 3 comes back empty, so currentPage goes
     * from 3 to 2 and load-more is disabled.
     */
    private void initDoctorList() {
        lv_doctor.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
        refershview.finishRefresh();
        refershview.finishRefreshLoadMore();
        if (mListData == null || mListData.size() == 0) {
            TTDialogUtil.showMyToast(getActivity(), "抱歉!当前没有医生!");
            currentPage--;
            refershview.setLoadMore(false);
        } else {
            mLv_one.notifyDataSetChanged();
        }
    }

    /**
     * Pull-down sets the page to 0 and then increments it, so the runnable sees 1, takes the
     * restart path and replaces the list. Pull-up increments from the current page to fetch the
     * next one. In both cases type chooses between the filtered and the plain fetch.
     */
    private void initRefersh() {
        refershview.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                currentPage = 0;
                lv_doctor.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                if (type == 1) {
                    currentPage++;
                    new Thread(getSearchDoctorList).start();
                } else {
                    currentPage++;
                    new Thread(getDoctorList).start();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                if (type == 1) {
                    currentPage++;
                    new Thread(getSearchDoctorList).start();
                } else {
                    currentPage++;
                    new Thread(getDoctorList).start();
                }
            }
        });
    }

    /**
     * Runs on a worker thread: it fetches page currentPage (20 per page) for sceneid, then posts
     * the merge to the handler. restart is worked out before the fetch, so a page-1 result
     * replaces mAllDoctor instead of being appended to it.
     */
    private Runnable getDoctorList = new Runnable() {
        @Override
        public void run() {
            // Example: after a pull-down currentPage is 1, so restart is true; after one load-more
            // it is 2, so restart is false and the page is appended.
            final boolean restart = currentPage <= 1;
            if (restart) {
                currentPage = 1;
                // Turns load-more back on, in case an earlier empty or null result had turned it
                // off.
                refershview.setLoadMore(true);
            }
            if (StringUtils.isNull(sceneid)) {
                sceneid = "";
            }
            final List<Doctor> page = commonServiceImpl.GetDoctorList(sceneid, currentPage + "", "20");
            // Read later by initDoctorList once message 0 is handled.
            mListData = page;
            if (page != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (restart) {
                            mAllDoctor.clear();
                        }
                        mAllDoctor.addAll(page);
                        handler.sendEmptyMessage(0);
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (restart) {
                            mAllDoctor.clear();
                        }
                        waitLayer.closeDialog();
                        refershview.finishRefresh();
                        refershview.finishRefreshLoadMore();
                        currentPage--;
                        refershview.setLoadMore(false);
                        mLv_one.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                });
            }


        }

    };

    /**
     * Same paging and merge as getDoctorList, but the call also sends searchResult, searchCityID,
     * searchSkill and searchSort, so every filter chosen so far applies together. An
     * IllegalStateException from the call clears the list and shows the no-data view instead.
     */
    private Runnable getSearchDoctorList = new Runnable() {
        @Override
        public void run() {
            final boolean restart = currentPage <= 1;
            if (restart) {
                currentPage = 1;
                refershview.setLoadMore(true);
            }
            if (StringUtils.isNull(sceneid)) {
                sceneid = "";
            }
            try {
                final List<Doctor> page = commonServiceImpl.GetDoctorList(sceneid, currentPage + "", "20", searchResult, searchCityID, searchSkill, searchSort);
                mListData = page;

                if (page != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (restart) {
                                mAllDoctor.clear();
                            }
                            mAllDoctor.addAll(page);
                            handler.sendEmptyMessage(0);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (restart) {
                                mAllDoctor.clear();
                            }
                            waitLayer.closeDialog();
                            refershview.finishRefresh();
                            refershview.finishRefreshLoadMore();
                            currentPage--;
                            refershview.setLoadMore(false);
                            if (mLv_one != null) {
                                mLv_one.notifyDataSetChanged();
                            }
                            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        waitLayer.closeDialog();
                        // Whatever restart was, the list is emptied and hidden, and nodata is
                        // shown in its place.
                        mAllDoctor.clear();
                        mLv_one.notifyDataSetChanged();
                        lv_doctor.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                });
            }

        }

    };

    /**
     * Filled by initDropMenu with the region, skill and sort panels.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Tab titles in the order region, skill, sort; headers[2] is also the title restored when sort
     * row 0 is picked.
     */
    private String[] headers = {"地区", "擅长", "默认排序"};
    /**
     * Sort rows: index 1 maps to sort code "2" and index 0 maps to "1".
     */
    private String[] sorts = {"默认排序", "热度排行"};

    //搜索
    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        if (resultEvent.getType() == EventThing.SENICE) {
            sceneid = resultEvent.getResult() + "";
        } else if (resultEvent.getType() == EventThing.SEARCHDOCTOR) { //界面搜索
            type = 1;
            currentPage = 1;
            mAllDoctor.clear();
            searchResult = (String) resultEvent.getResult();
            waitLayer.show();
            new Thread(getSearchDoctorList).start();
        }
    }

    /**
     * Opens the chat screen for this doctor. It then subtracts the doctor's unread count from the
     * total stored in the 'not_read_message_suitang' preferences. If the total drops to zero or
     * below, 0 is stored, NewMessage is cleared and a read-message broadcast carrying the doctor
     * id is sent; otherwise the reduced total is saved. Example: stored 5, doctor 2, so 3 is saved
     * and nothing is broadcast; stored 2, doctor 3, so 0 is saved and the broadcast goes out.
     */
    private void startChat(Doctor doctor) {
        Intent intent = new Intent(act, MessageActivity.class);
        intent.putExtra("ACCOUNT", MyApplication.getCurrentUser().getAccount());
        intent.putExtra("YACCOUNT", doctor.getAccount());
        intent.putExtra("doctor_icon", doctor.getPhoto());
        startActivity(intent);
        //更新本地保存的未读消息数
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance("not_read_message_suitang", act);
        int count = sp.getInt("UNREAD", 0);
        // getUNREAD must parse as an int or parseInt throws; a count of zero leaves the stored
        // values unchanged.
        double read = Integer.parseInt(doctor.getUNREAD());
        if (read != 0) {
            if (count - read <= 0) {
                sp.putInt("UNREAD", 0);
                sp.putBoolean("NewMessage", false);
                Intent in = new Intent("net.jallarex.health.receiver.read_message");
                in.putExtra("ID", doctor.getId());
                act.sendBroadcast(in);
                LogUtils.d(count + "发送了取消" + read);
            } else {
                sp.putInt("UNREAD", (int) (count - read));
                LogUtils.d(count + "未发送取消" + read);
            }
        }
    }
}
