/*
 * Binds a list of dates to the activity's day grid and turns two grid events into callbacks: a tap
 * calls onDateSelect with that cell's date, and a scroll that comes to rest calls onListScroll
 * with the first visible date. setListDays must come before loadKBCalendar, which builds the
 * adapter from the list held at that moment.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.view;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Date;

import net.jallarex.health.R;
import net.jallarex.health.intelligentdevice.dynamicblood.adapter.AnalysisDateAdapter;

/**
 * Strip of days (the grid {@code kb_calendar_days} of the activity's layout, one cell per day, shown
 * by AnalysisDateAdapter). Tapping a day reports it to the listener.
 */
public class KBCalendar {

    public interface IKBAgendaEvent {
        void onDateSelect(Date selectedDate);

        void onListScroll(Date selectedDate);
    }

    private final Activity activity;
    private final IKBAgendaEvent listener;
    /**
     * Starts empty rather than null, so the scroll bounds check has a size to read before any days
     * are set.
     */
    private ArrayList<Date> listDays = new ArrayList<>();

    public KBCalendar(Activity activity, IKBAgendaEvent listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setListDays(ArrayList<Date> listDays) {
        this.listDays = listDays;
    }

    public void loadKBCalendar() {
        GridView days = activity.findViewById(R.id.kb_calendar_days);
        days.setAdapter(new AnalysisDateAdapter(activity, listDays));
        days.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the cell index, which lines up with listDays because the adapter was
                // built from the same list.
                listener.onDateSelect(listDays.get(position));
            }
        });
        days.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state reports, so one fling gives one callback; the size check
                // skips a first visible position that has no matching day, such as 0 on an empty
                // list.
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() < listDays.size()) {
                    listener.onListScroll(listDays.get(view.getFirstVisiblePosition()));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
