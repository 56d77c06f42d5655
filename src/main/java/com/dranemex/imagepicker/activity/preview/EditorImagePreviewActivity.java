/*
 * Pages through a list of items with a ViewPager, with a controller view from the presenter's UI
 * config laid over the pages. The lists and the result listener are too large or too live for an
 * intent, so open parks them in static fields and onCreate takes them over. The presenter, the
 * config and the start index go through the intent. The selection list is shared with the
 * controller view, which edits it in place. The listener hears once: with isDone true on back, or
 * with false when the complete view is tapped.
 */
package com.dranemex.imagepicker.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PreviewControllerView;

import java.util.ArrayList;

/**
 * Full-screen preview of a set's items (or of the selection), one page each, under the preview bars
 * of the UI config. The selection edited here goes back to the caller: on back as done, from the
 * bars' complete view as a finished pick.
 */
public class EditorImagePreviewActivity extends FragmentActivity {

    public interface OnPreviewResultListener {
        /** isDone: the user went back to the grid; otherwise the pick is complete. */
        void onResult(ArrayList<ImageItem> selectedList, boolean isDone);
    }

    /** What open hands over; the lists can be too large for an intent. */
    private static ArrayList<ImageItem> pendingItems;
    /**
     * Set by open and read by the next onCreate. They stay set until the activity that took them
     * finishes.
     */
    private static ArrayList<ImageItem> pendingSelection;
    private static OnPreviewResultListener pendingListener;

    /**
     * Instance copies of the hand-over, so a later open cannot swap the lists under a running
     * preview.
     */
    private ArrayList<ImageItem> items;
    private ArrayList<ImageItem> selectList;
    private OnPreviewResultListener listener;
    private IPickerPresenter presenter;
    private PreviewControllerView controllerView;
    /**
     * Guards sendResult, so a complete tap followed by a back press still reports only once.
     */
    private boolean resultSent;

    /**
     * @param set      the set whose items to page through, or null for the selection alone
     * @param position the index of the first page
     */
    public static void open(Activity activity, @Nullable ImageSet set, ArrayList<ImageItem> selectList,
            EditorSelectConfig selectConfig, IPickerPresenter presenter, int position,
            OnPreviewResultListener listener) {
        // Copies are taken, so the preview's edits never touch the caller's lists until the result
        // arrives. A null set means the pages are the selection itself.
        pendingItems = new ArrayList<>(set != null ? set.imageItems : selectList);
        pendingSelection = new ArrayList<>(selectList);
        pendingListener = listener;
        Intent intent = new Intent(activity, EditorImagePreviewActivity.class)
                .putExtra("selectConfig", selectConfig)
                .putExtra("IPickerPresenter", presenter)
                .putExtra("currentIndex", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = pendingItems;
        selectList = pendingSelection;
        listener = pendingListener;
        presenter = (IPickerPresenter) getIntent().getSerializableExtra("IPickerPresenter");
        EditorSelectConfig selectConfig = (EditorSelectConfig) getIntent().getSerializableExtra("selectConfig");
        // The statics are null when nothing called open in this process, for example after the
        // process was recreated. There is then nothing to show, so the activity closes.
        if (items == null || presenter == null || selectConfig == null) {
            finish();
            return;
        }
        setContentView(R.layout.picker_activity_preview);
        controllerView = presenter.getUiConfig(this).getPreviewControllerView(this);
        // The same selectList object goes to the controller view, so its toggles are what
        // sendResult later delivers.
        controllerView.initData(selectConfig, presenter, presenter.getUiConfig(this), selectList);
        ((FrameLayout) findViewById(R.id.picker_preview_controller)).addView(controllerView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The controller view may have no complete view, and then only back can end the preview.
        View completeView = controllerView.getCompleteView();
        if (completeView != null) {
            completeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result is sent before finish, while the listener is still the one open
                    // gave.
                    sendResult(false);
                    finish();
                }
            });
        }

        ViewPager pager = findViewById(R.id.picker_preview_viewpager);
        // Only the current page's fragment is resumed. The state adapter keeps just the nearby
        // pages alive, which matters for long lists.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return PageFragment.newInstance(items.get(position));
            }

            @Override
            public int getCount() {
                return items.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                controllerView.onItemBound(position, items.get(position), items.size());
            }
        });
        // The start index is clamped into range. With 5 items an index of 7 becomes 4, and with no
        // items min gives -1 and max lifts it to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("currentIndex", 0), items.size() - 1));
        pager.setCurrentItem(position, false);
        // onPageSelected does not fire for the first page set without a change, so it is bound by
        // hand. An empty list would make items.get(0) throw.
        if (!items.isEmpty()) {
            controllerView.onItemBound(position, items.get(position), items.size());
        }
    }

    /**
     * Runs at most once, and never when open was given a null listener.
     */
    private void sendResult(boolean isDone) {
        if (!resultSent && listener != null) {
            resultSent = true;
            listener.onResult(selectList, isDone);
        }
    }

    @Override
    public void onBackPressed() {
        // Back means the user is returning to the grid, so the selection goes out marked as done.
        sendResult(true);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics are cleared only on a real finish, and only when no newer open has replaced
        // the listener. A preview opened after this one keeps its hand-over.
        if (isFinishing() && pendingListener == listener) {
            pendingItems = null;
            pendingSelection = null;
            pendingListener = null;
        }
    }

    /** One page: the controller view builds it for the item. */
    public static class PageFragment extends Fragment {

        static PageFragment newInstance(ImageItem item) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putSerializable("imageItem", item);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            EditorImagePreviewActivity activity = (EditorImagePreviewActivity) requireActivity();
            ImageItem item = (ImageItem) requireArguments().getSerializable("imageItem");
            // The page is built by the activity's controller view. onCreate sets that view before
            // the adapter exists, so it is present when pages are created.
            return activity.controllerView.createPreviewView(this, item, activity.presenter);
        }
    }
}
