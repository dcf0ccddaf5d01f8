/*
 * Hosts two child fragments in one container and switches between them when a ResultEvent arrives.
 * Type 8738 shows the EightBloodInfoFgmActivity2 instance and 8739 shows the DynamicBloodFragment
 * instance. The other one is hidden rather than removed, so each keeps its state. Each is added
 * the first time it is needed. Both are found again by tag after the view is recreated.
 */
package net.jallarex.health;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.dynamicblood.fragment.DynamicBloodFragment;
import net.jallarex.health.entity.ResultEvent;

public class RecordFragment extends BaseFragment {

    private LinearLayout mFragmentRecordContainerLinearLayout;
    private View rootView;
    DynamicBloodFragment dynamicInstance;
    EightBloodInfoFgmActivity2 bloodInfoInstance;
    private static final String TAG_DYNAMIC = "record_dynamic";
    private static final String TAG_BLOOD_INFO = "record_blood_info";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_record,container,false);
        mFragmentRecordContainerLinearLayout = (LinearLayout) rootView.findViewById(R.id.fragment_record_container);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looking up by tag reuses fragments the child manager restored, so a recreated view does
        // not add duplicates.
        dynamicInstance = (DynamicBloodFragment) getChildFragmentManager().findFragmentByTag(TAG_DYNAMIC);
        if (dynamicInstance == null) {
            dynamicInstance = new DynamicBloodFragment();
        }
        bloodInfoInstance = (EightBloodInfoFgmActivity2) getChildFragmentManager().findFragmentByTag(TAG_BLOOD_INFO);
        // Only a newly created blood info fragment is added at start; the dynamic fragment is
        // added later by the first 8739 event.
        if (bloodInfoInstance == null) {
            bloodInfoInstance = new EightBloodInfoFgmActivity2();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_record_container,bloodInfoInstance, TAG_BLOOD_INFO).commit();
        }
    }

    @Override
    public void onEventMainThread(ResultEvent resultEvent) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The event type alone picks the fragment; other types change nothing and the transaction
        // is never committed.
        if(resultEvent.getType() == 8738){

            // isAdded decides between showing an existing instance and adding it under its tag the
            // first time.
            if (bloodInfoInstance.isAdded()) {
                transaction.hide(dynamicInstance).show(bloodInfoInstance).commit();
            } else {
                transaction.hide(dynamicInstance).add(R.id.fragment_record_container, bloodInfoInstance, TAG_BLOOD_INFO).commit();
            }

        }else if(resultEvent.getType() == 8739){

            if (dynamicInstance.isAdded()) {
                transaction.hide(bloodInfoInstance).show(dynamicInstance).commit();
            } else {
                transaction.hide(bloodInfoInstance).add(R.id.fragment_record_container, dynamicInstance, TAG_DYNAMIC).commit();
            }

        }
    }
}
