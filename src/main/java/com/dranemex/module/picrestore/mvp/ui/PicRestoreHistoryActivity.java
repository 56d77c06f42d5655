/*
 * Shows the picture-restore history as a four-column image grid. initData binds the views and
 * builds the adapter over an empty list. It then wires item clicks to a preview dialog and asks
 * the presenter to load the history. q shows the notice and grid and swaps in a new list, while m
 * shows only the empty layout. setupActivityComponent builds the injection component with this
 * activity as its module.
 */
package com.dranemex.module.picrestore.mvp.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.hms.videoeditor.ui.common.PicRestoreHistoryComponent;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.PicRestoreHistoryModule;
import com.huawei.hms.videoeditor.ui.common.RestoreHistoryPreviewDialog;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.picrestore.ActionCallback;
import com.dranemex.module.picrestore.GridSpaceItemDecoration;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreHistoryPresenter;
import com.dranemex.module.picrestore.mvp.ui.adapter.PicRestoreHistoryAdapter;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.util.ArrayList;

import timber.log.Timber;

@Route(path = "/restore/PicRestoreHistoryActivity")
public class PicRestoreHistoryActivity extends BaseActivity<PicRestoreHistoryPresenter> implements PicRestoreHistoryModule {


    private TextView toolbarTitle;

    private RecyclerView recyclerView;


    private RelativeLayout emptyLayout;
    private LinearLayout noticeLayout;

    /**
     * Starts empty and is handed to the adapter as its initial data; q passes its own list to
     * adapter.setList and never fills this field.
     */
    private ArrayList imgList = new ArrayList();

    PicRestoreHistoryAdapter adapter;

    /**
     * Holds the most recent preview dialog; every item click builds a new one and overwrites this
     * field.
     */
    RestoreHistoryPreviewDialog picDialog;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run first: every statement below uses recyclerView, which stays null until the
        // private initView binds it.
        initView();

        adapter = new PicRestoreHistoryAdapter(R.layout.restore_item_pic_history, this, imgList);
        // 8 dp converted to pixels for the current screen density, handed to the grid decoration
        // as its spacing.
        final int space = DisplayUtil.dip2px(this, 8.0F);

        RecyclerView.ItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(space);

        recyclerView.addItemDecoration(gridSpaceItemDecoration);

        // Four columns per row; the override returns true, so vertical scrolling is never turned
        // off by the layout manager.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull final View view, final int position) {


                // A fresh dialog is built on each click; getContext returns this activity, so the
                // dialog is tied to it.
                picDialog = new RestoreHistoryPreviewDialog(PicRestoreHistoryActivity.this.getContext(), new ActionCallback() {

                    @Override
                    public void onAction(Object obj) {


                    }

                    @Override
                    public void onStateChanged(Object newState) {


                    }

                    @Override
                    public void onResult(Object obj) {


                    }
                });


                // The clicked position goes with adapter.getData(), so it must index the same data the
                // grid shows.
                picDialog.e(PicRestoreHistoryActivity.this.adapter.getData(), position);
            }
        });


        recyclerView.setAdapter(adapter);


        // Zero durations make add, change, move and remove updates apply at once, so reloading the
        // list does not animate cells around.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);

        // Loading starts only after the adapter is attached, because q and m touch the views and
        // adapter set up above.
        mPresenter.loadHistory();

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {


        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();

        return R.layout.restore_activity_pic_restore_history;
    }


    @Override
    public void showLoading() {
        // Defers to the interface's default implementation; this screen adds no loading UI of its
        // own.
        PicRestoreHistoryModule.super.showLoading();
    }

    @Override
    public void hideLoading() {
        PicRestoreHistoryModule.super.hideLoading();
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context, as used when building the preview dialog.
        return this;
    }

    /**
     * Empty state: shows the empty layout and hides both the notice and the grid.
     */
    @Override
    public void m() {

        emptyLayout.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

    }

    /**
     * Shows the notice and grid, then hands the list to the adapter and redraws every cell. An
     * empty list still shows the grid, because only m shows the empty layout. The size() call in
     * the log needs a non-null list.
     */
    @Override
    public void q(ArrayList<ImgInfo> imgList) {

        Timber.tag(Logger.acan).d("PicRestoreHistoryActivity showList == " + imgList.size());


        emptyLayout.setVisibility(View.GONE);
        noticeLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);


        adapter.setList(imgList);
        adapter.notifyDataSetChanged();


    }

    /**
     * Builds the component with this activity as its module, then injects into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        PicRestoreHistoryComponent
                .builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);

    }

    /**
     * Binds the views that initData, q and m rely on; toolbarTitle gets the history title string.
     */
    private void initView() {

        // The cast expects the default item animator, which is a SimpleItemAnimator; turning off
        // change animations stops rebound cells from cross-fading.
        recyclerView = (RecyclerView) this.findViewById(R.id.rv_list);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        emptyLayout = (RelativeLayout) this.findViewById(R.id.rl_empty_detial);
        noticeLayout = (LinearLayout) this.findViewById(R.id.ll_notice);

        toolbarTitle = (TextView) this.findViewById(R.id.public_toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.restore_pic_history));

    }

}
