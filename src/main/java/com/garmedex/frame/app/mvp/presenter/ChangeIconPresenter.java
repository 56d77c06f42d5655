/*
 * Presenter for the icon-picker screen. It fills the injected icons list with twelve fixed entries
 * and marks the one whose alias matches the value stored in preferences. It then wires the
 * injected adapter so that a tap moves the single selection and reports the chosen position to the
 * view. Selection state lives in each bean's selected flag, and the adapter is refreshed after
 * every tap. initAdapterListener is the entry point and needs the view attached, because titles
 * are read from its activity's resources.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hms.videoeditor.ui.common.ChangeIconModelContract;
import com.huawei.hms.videoeditor.ui.common.ChangeIconViewModule;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ChangeIconPresenter extends BasePresenter<ChangeIconModelContract, ChangeIconViewModule> {

    RxErrorHandler errorHandler;

    com.jess.arms.integration.AppManager appManager;

    Application application;

    /**
     * Injected after construction; initAdapterListener installs its click listener.
     */
    ChangeIconAdapter adapter;

    /**
     * Injected list that buildIconList appends to; it must be non-null before initAdapterListener
     * runs.
     */
    List<ChangeIconBean> icons;

    public ChangeIconPresenter(ChangeIconModelContract model, ChangeIconViewModule view) {
        super(model, view);
    }

    /**
     * Appends twelve beans at positions 0 to 11, each with a drawable, a localized title and an
     * alias string; the alias stored under current_alias_key decides which bean is selected. For
     * example, a stored ".compassAlias" selects only position 3, and an empty or missing value
     * selects position 0. A stored alias that matches none of the twelve leaves nothing selected.
     */
    private void buildIconList() {
        // Read once before the loop, so every bean is compared against the same value.
        String currentAlias = PrefsUtil.getInstance().getString("current_alias_key");
        // The bound of 12 must match the branches below, because the alias comparison further down
        // calls equals on each bean's alias.
        for (int i = 0; i < 12; i++) {
            ChangeIconBean bean = new ChangeIconBean();
            bean.setPosition(i);
            // Position 0 is the default entry and also the fallback selection when no alias is
            // stored.
            if (i == 0) {
                bean.setDrawable(R.drawable.app_logo);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_app_name));
                bean.setAlias(".defaultAlias");
            } else  if (i == 1) {
                bean.setDrawable(R.drawable.frame_calculator_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_calculator));
                bean.setAlias(".calculatorAlias");
            } else if (i == 2) {
                bean.setDrawable(R.drawable.frame_notepad_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_notepad));
                bean.setAlias(".notepadAlias");
            } else if (i == 3) {
                bean.setDrawable(R.drawable.frame_compass_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_compass));
                bean.setAlias(".compassAlias");
            } else if (i == 4) {
                bean.setDrawable(R.drawable.frame_weather_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_weather));
                bean.setAlias(".weatherAlias");
            } else if (i == 5) {
                bean.setDrawable(R.drawable.frame_calendar_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_calendar));
                bean.setAlias(".calendarAlias");
            } else if (i == 6) {
                bean.setDrawable(R.drawable.frame_pdfreading_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_PDFreading));
                bean.setAlias(".PDFreadingAlias");
            } else if (i == 7) {
                bean.setDrawable(R.drawable.frame_headlines_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_headlines));
                bean.setAlias(".headlinesAlias");
            } else if (i == 8) {
                bean.setDrawable(R.drawable.frame_map_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_map));
                bean.setAlias(".mapAlias");
            } else if (i == 9) {
                bean.setDrawable(R.drawable.frame_video_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_video));
                bean.setAlias(".videoAlias");
            } else if (i == 10) {
                bean.setDrawable(R.drawable.frame_robot_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_robot));
                bean.setAlias(".robotAlias");
            } else if (i == 11) {
                bean.setDrawable(R.drawable.frame_music_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_music));
                bean.setAlias(".musicAlias");
            }

            // Select the stored alias, or the default icon when none is stored
            if (!TextUtils.isEmpty(currentAlias)) {
                // Equality is exact and case-sensitive, so the stored value must keep the leading
                // dot and capitalization, e.g. ".PDFreadingAlias".
                if (bean.getAlias().equals(currentAlias)) {
                    bean.setSelected(true);
                }
            } else {
                if (bean.getPosition() == 0) {
                    bean.setSelected(true);
                }
            }

            // Beans are appended rather than replaced, so each call adds another twelve entries.
            icons.add(bean);
        }
    }

    /**
     * Builds the list first and then installs the click listener; it must run while the view is
     * attached, since buildIconList reads resources from the view's activity.
     */
    public void initAdapterListener() {
        buildIconList();
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, final int viewType, @NonNull Object data, int position) {
                // Selection is rewritten only when position is inside the list, and the loop
                // clears every other bean so exactly one stays selected. For example, tapping
                // position 5 sets bean 5 and clears the other eleven.
                if (icons != null && icons.size() > position) {
                    for (int i = 0; i < icons.size(); i++) {
                        if (i == position) {
                            icons.get(i).setSelected(true);
                        } else {
                            icons.get(i).setSelected(false);
                        }
                    }
                }
                // The view receives the position even when it was out of range and the selection
                // was left unchanged.
                mRootView.g(position);
                // A full refresh redraws every row, since both the newly selected row and the
                // previously selected row changed.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
