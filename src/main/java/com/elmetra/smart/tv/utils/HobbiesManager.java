/*
 * Keeps an ordered, semicolon-separated list of group ids in the "HOBBIES" preference and builds
 * the home screen's row list from it. The singleton seeds the list when it is first created. The
 * add, remove and set methods rewrite the whole stored string each time. initializeHomeTree places
 * the stored ids between fixed rows. comPareList removes stored ids that match no supplier id,
 * both from the adapter's list and from the preference.
 */
package com.elmetra.smart.tv.utils;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brineto.technical.open.utils.RLog;
import com.elmetra.recommenderlib.domain.Suppliers;
import com.elmetra.smart.tv.CustomApplication;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomHomeAdapter;
import com.elmetra.smart.tv.adapter.HobbiesAdapter;
import com.elmetra.smart.tv.entity.HomeTree;

import java.util.ArrayList;
import java.util.List;

public class HobbiesManager {

    final String FLAG = "HOBBIES";
    /**
     * The negative ids mark built-in rows that are not supplier groups, and comPareList never
     * removes them. MUSIC and SPORT are ordinary ids compared against supplier ids.
     */
    public static final String Recommed = "-9998";
    public static final String Apps = "-9997";
    public static final String SPECAIL = "-9999";
    public static final String SETTING = "-9996";
    public static final String TITLE = "-9995";
    public static final String SOURCE = "-9994";

    public static final String SEPARATOR = ";";
    public static final String MUSIC = "6";
    public static final String SPORT = "7";


    public static HobbiesManager hobbiesUtils;

    public HobbiesManager() {
        init();
    }

    public static HobbiesManager getInitialize() {
        if (hobbiesUtils == null) {
            synchronized (HobbiesManager.class) {
                // The second check inside the lock keeps two threads that both saw null from
                // creating two instances.
                if (hobbiesUtils == null) {
                    hobbiesUtils = new HobbiesManager();
                }
            }
        }
        return hobbiesUtils;
    }

    public void init() {
        String hobbList = (String) SharedPreferencesUtils.getParam(FLAG, "");
        // A missing or empty value is treated as first run, so a list the user emptied through
        // setHobbies("") is seeded again.
        if (TextUtils.isEmpty(hobbList)) {
            SharedPreferencesUtils.setParam(FLAG, getInitializeHobbies());
        }
    }

    private String getInitializeHobbies() {
        addDefaultTitle();
        // With these constants the seed string is "-9998;-9997;6;7".
        return Recommed + SEPARATOR
                + Apps + SEPARATOR
                + MUSIC + SEPARATOR + SPORT;
    }

    void addDefaultTitle() {
        // Stores display strings under the ids "6" and "7". initializeHomeTree only logs them back
        // through getParamSet.
        SharedPreferencesUtils.setParamSet(MUSIC, CustomApplication.getContext().getResources().getString(R.string.hobbites_item_video_on_demand));
        SharedPreferencesUtils.setParamSet(SPORT, CustomApplication.getContext().getResources().getString(R.string.hobbites_item_tv_on_demand));

    }

    public String getCurrentHobbies() {
        return (String) SharedPreferencesUtils.getParam(FLAG, "");
    }

    public boolean isExistHobb(String groupId) {
        String[] mHobbies = getCurrentHobbies().split(SEPARATOR);
        boolean flag = false;
        for (String mHobbid : mHobbies) {
            // The match must be exact, so "6" does not match "16". The loop does not stop at the
            // first match, but the result is the same.
            if (groupId.equals(mHobbid)) {
                flag = true;
            }
        }
        return flag;
    }

    public void addSingleHobbie(String groupId) {
        // Duplicates are not checked: adding "8" to the seed gives "-9998;-9997;6;7;8", and adding
        // "6" stores it twice.
        String hobbs = getCurrentHobbies() + SEPARATOR + groupId;
        SharedPreferencesUtils.setParam(FLAG, hobbs);

    }

    public void removeSingleHobbie(String grougId) {
        String[] mCurrentHobbies = getCurrentHobbies().split(SEPARATOR);
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < mCurrentHobbies.length; j++) {
            // Every copy of the id is dropped, not just the first.
            if (!grougId.equals(mCurrentHobbies[j])) {
                stringBuffer.append(mCurrentHobbies[j]).append(SEPARATOR);
            }
        }
        // This strips the trailing separator, so at least one other id must remain. If every token
        // matched, the buffer is empty and the call throws StringIndexOutOfBoundsException.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        String newHobbies = stringBuffer.toString();
        SharedPreferencesUtils.setParam(FLAG, newHobbies);
    }

    public void setHobbies(String hobbies) {
        SharedPreferencesUtils.setParam(FLAG, hobbies);
    }


    /**
     * Each row's position is its index in the list. For the seed, TITLE is 0, SPECAIL is 1, the
     * ids "-9998", "-9997", "6" and "7" take 2 to 5, SOURCE is 6 and SETTING is 7.
     */
    public List initializeHomeTree() {
        List<HomeTree> mHomeTreeList = new ArrayList<HomeTree>();
        mHomeTreeList.add(new HomeTree(0, TITLE, null));
        mHomeTreeList.add(new HomeTree(1, SPECAIL, null));
        String[] mHobbies = getCurrentHobbies().split(SEPARATOR);
        HomeTree mhomeTree;
        for (int i = 0; i < mHobbies.length; i++) {

            RLog.v("hobbies id>>" + mHobbies[i] + "--" + SharedPreferencesUtils.getParamSet(mHobbies[i]));
            mhomeTree = new HomeTree();
            mhomeTree.setPositon(mHomeTreeList.size());
            mhomeTree.setGroupId(mHobbies[i]);
            mHomeTreeList.add(mhomeTree);
        }
        mHomeTreeList.add(new HomeTree(mHomeTreeList.size(), SOURCE, null));
        mHomeTreeList.add(new HomeTree(mHomeTreeList.size(), SETTING, null));
        return mHomeTreeList;
    }

    public void setIcon(HobbiesAdapter.ViewHolder viewHolder, HomeTree homeTree) {
        int IconId;
        int BgId;

        String mGroupId = homeTree.getGroupId();
        if (Recommed.equals(mGroupId)) {
            IconId = R.mipmap.hobbies_icon_recommend;
            BgId = R.color.hobbies_recommend;
        } else if (Apps.equals(mGroupId)) {
            IconId = R.mipmap.hobbies_icon_apps;
            BgId = R.color.hobbies_app;
        } else if (SPORT.equals(mGroupId)) {
            IconId = R.mipmap.hobbies_icon_sport;
            BgId = R.color.hobbies_video_on;
        } else {
            BgId = R.color.hobbies_video;
            IconId = R.mipmap.hobbies_icon_video;
        }
        viewHolder.mIvBg.setImageResource(BgId);
        viewHolder.mTvIcon.setImageResource(IconId);

    }


    /**
     * The adapter must be a CustomHomeAdapter. Entries are first collected in mRemoveList and
     * removed afterwards, because removing them during the index loop would skip the entry that
     * slides into the freed slot.
     */
    public void comPareList(RecyclerView mHobbiesRecyclerView, List<Suppliers> datas) {
        List<HomeTree> mRemoveList = new ArrayList<>();
        HomeTree hobbies;
        for (int i = 0; i < ((CustomHomeAdapter) mHobbiesRecyclerView.getAdapter()).getHomeTrees().size(); i++) {
            hobbies = ((CustomHomeAdapter) mHobbiesRecyclerView.getAdapter()).getHomeTrees().get(i);
            if (hobbies.getGroupId().equals(TITLE)
                    || hobbies.getGroupId().equals(SPECAIL)
                    || hobbies.getGroupId().equals(Recommed)
                    || hobbies.getGroupId().equals(Apps)
                    || hobbies.getGroupId().equals(SETTING)
                    || hobbies.getGroupId().equals(SOURCE)) {
                continue;
            }

            boolean isExistHobbies = false;
            for (Suppliers single : datas) {
                if (hobbies.getGroupId().equals(single.supplierid)) {
                    isExistHobbies = true;
                }
            }
            if (!isExistHobbies) {
                mRemoveList.add(hobbies);
            }
        }

        RLog.v("compare hobb List>>" + mRemoveList.size());
        if (mRemoveList.size() > 0) {
            for (HomeTree singleBean : mRemoveList) {
                RLog.v(singleBean.getGroupId() + "--compare hobb homeTree>>" + singleBean.getGroupId());
                ((CustomHomeAdapter) mHobbiesRecyclerView.getAdapter()).getHomeTrees().remove(singleBean);
                // The stored string is rewritten once per removed entry. Because
                // removeSingleHobbie drops every copy, a duplicated id leaves the preference in a
                // single pass.
                HobbiesManager.getInitialize().removeSingleHobbie(singleBean.getGroupId());
            }
            // The adapter is notified once, after all removals.
            mHobbiesRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
