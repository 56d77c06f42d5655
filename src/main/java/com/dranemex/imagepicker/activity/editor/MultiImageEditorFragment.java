/*
 * Shows a grid of media items with a pop-up list of sets (folder sets, or time sets in select mode
 * 4) and keeps the selection that the bars and the preview act on. onViewCreated reads the config
 * and presenter from the arguments, builds the views, seeds the selection from the config's last
 * image list and starts loading sets. onImageSetsLoaded then picks the set list and selects the
 * first set, whose items arrive in onLoadMediaComplete and fill the item adapter. Item clicks pass
 * through the import, camera, presenter and completion rules before preview, and completion hands
 * selectList to pickListener unless the presenter intercepts it. Event-bus messages finish the
 * host or mark the config as vip.
 */
package com.dranemex.imagepicker.activity.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hms.videoeditor.ui.common.PickerUiConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.activity.EditorBaseFragment;
import com.dranemex.imagepicker.activity.preview.EditorImagePreviewActivity;
import com.dranemex.imagepicker.adapter.PickerFolderAdapter;
import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.ImageSetResult;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.data.SelectionHolder;
import com.dranemex.imagepicker.helper.PickerToastHelper;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MultiImageEditorFragment extends EditorBaseFragment
    implements View.OnClickListener, PickerItemAdapter.OnItemActionListener, SelectionHolder {
  /**
   * Sets shown in the pop-up list. showSetList and onImageSetsLoaded replace it wholesale, so the
   * adapter is handed the new list each time.
   */
  private List<ImageSet> folderList = new ArrayList<>();

  /**
   * Items of the current set as delivered by onLoadMediaComplete. The adapter, the scroll time
   * label and the back-press result all read this list.
   */
  private ArrayList<ImageItem> imageItems = new ArrayList<>();


  private RecyclerView mediaRecyclerView;
  private RecyclerView folderRecyclerView;
  private PickerFolderAdapter folderAdapter;
  private PickerItemAdapter itemAdapter;
  private View rootView;
  private View maskView;
  private TextView timeTextView;
  private FrameLayout titleBarContainer;
  private FrameLayout contentContainer;
  private FrameLayout bottomBarContainer;
  private GridLayoutManager gridLayoutManager;
  private OnImagePickCompleteListener pickListener;
  /**
   * Null until onImageSetsLoaded runs; showSetList ignores clicks until then.
   */
  private ImageSetResult imageSetResult;
  private PickerUiConfig coreHelper;
  private EditorSelectConfig selectConfig;
  private IPickerPresenter presenter;
  /**
   * Set by openCropEditor just before openVipPage reads it, so the vip page receives the scene for
   * the tapped media type.
   */
  private String pageScene;

  private ImageSet currentSet;
  private FragmentActivity hostActivity;

  /**
   * Registers for the event-bus handlers below, and hides the time label until the grid scrolls.
   * setupRecyclerViews must run first because bindListeners uses folderAdapter directly and the
   * bar handlers use both adapters when clicked.
   */
  private void initViews() {
    EventBusManager.getInstance().register(this);
    maskView = rootView.findViewById(R.id.v_masker);
    mediaRecyclerView = rootView.findViewById(R.id.mRecyclerView);
    folderRecyclerView = rootView.findViewById(R.id.mSetRecyclerView);
    timeTextView = (TextView) rootView.findViewById(R.id.tv_time);
    timeTextView.setVisibility(View.GONE);
    titleBarContainer = rootView.findViewById(R.id.titleBarContainer);
    contentContainer = rootView.findViewById(R.id.contentContainer);
    bottomBarContainer = rootView.findViewById(R.id.bottomBarContainer);
    setupRecyclerViews();
    setupBottomBar();
    bindListeners();
    updateSelectState();
  }

  /**
   * Opens the vip route with the current pageScene and the config's ads flag. It expects
   * openCropEditor to have set pageScene.
   */
  private void openVipPage() {
    boolean showAds = selectConfig.isShowVipOrAds();
    ARouter.getInstance()
        .build("/vip/EasypayVipSecondMessageActivity")
        .withString("pageFunction", "FUNCTION_BXX")
        .withString("pageScene", pageScene)
        .withString("pageStyle", "default")
        .withString("toType", "vip_pop_comefrome_safebox")
        .withBoolean("showVideoAds", showAds)
        .navigation(getContext());
  }

  /**
   * The item adapter is built over the shared selectList with an empty item list until the first
   * set loads. Stable ids are turned on, and auto-click is turned off so that taps go through
   * onItemClick and the presenter intercept checks.
   */
  private void setupRecyclerViews() {
    folderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    folderAdapter = new PickerFolderAdapter(presenter, coreHelper);
    folderRecyclerView.setAdapter(folderAdapter);
    folderAdapter.setFolders(folderList);
    itemAdapter =
        new PickerItemAdapter(selectList, new ArrayList<>(), selectConfig,
            presenter, coreHelper);
    itemAdapter.setAutoClick(false);
    itemAdapter.setHasStableIds(true);
    itemAdapter.setOnItemActionListener(this);
    gridLayoutManager = new GridLayoutManager(hostActivity, selectConfig.getColumnCount());
    RecyclerView.ItemAnimator itemAnimator = this.mediaRecyclerView.getItemAnimator();
    // Change animations are turned off so that the frequent notifyDataSetChanged calls on
    // selection toggles redraw the checkmarks without a cross-fade.
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
      this.mediaRecyclerView.getItemAnimator().setChangeDuration(0L);
    }
    mediaRecyclerView.setLayoutManager(gridLayoutManager);
    mediaRecyclerView.setAdapter(itemAdapter);
  }

  /**
   * Adds both controller bars with full width and their own heights, then wires the same handlers
   * on each. setClick skips any button that a bar returns as null.
   */
  private void setupBottomBar() {
    contentContainer.addView(contentBar, new FrameLayout.LayoutParams(-1, contentBar.getViewHeight()));
    bottomBarContainer.addView(bottomBar, new FrameLayout.LayoutParams(-1, bottomBar.getViewHeight()));
    for (PickerControllerView bar : new PickerControllerView[] {contentBar, bottomBar}) {
      setClick(bar.getCanSelectAllImageBtn(), v -> {
        // Stores the checkbox state first, then selects allItems or clears the selection to match
        // it.
        selectConfig.setCheckAll(((CheckBox) v).isChecked());
        replaceSelection(selectConfig.isCheckAll() ? allItems : new ArrayList<ImageItem>());
      });
      setClick(bar.getCanClickToDeleteImageBtn(), v -> {
        // The current set is reloaded and the folder counts are redrawn only when deleteSelected
        // reports a deletion.
        if (deleteSelected()) {
          loadMediaItems(currentSet);
          folderAdapter.notifyDataSetChanged();
          updateSelectState();
        }
      });
      setClick(bar.getCanRecoverImageBtn(), v -> {
        if (selectList.isEmpty()) {
          showTip(getString(R.string.picker_str_tip_select_empty));
        } else {
          onPickComplete();
        }
      });
      // The three set buttons share one pop-up. Each loads its own list only when the pop-up is
      // closed; while it is open, any of them just closes it.
      setClick(bar.getCanClickToSelectTimeListView(), v -> showSetList(imageSetResult.getTimeSets()));
      setClick(bar.getCanClickToSelectSizeListView(), v -> showSetList(imageSetResult.getSizeSets()));
      setClick(bar.getCanClickToToggleFolderListView(), v -> showSetList(imageSetResult.getImageSets()));
    }
  }

  private void setClick(View view, View.OnClickListener listener) {
    if (view != null) {
      view.setOnClickListener(listener);
    }
  }

  /** Lists the sets in the folder list and opens it, or closes it when open. */
  private void showSetList(List<ImageSet> sets) {
    if (imageSetResult == null) {
      return;
    }
    // The list is swapped only while the pop-up is hidden, so the list on screen never changes
    // under the user.
    if (folderRecyclerView.getVisibility() == View.GONE) {
      folderList = sets;
      folderAdapter.setFolders(folderList);
    }
    toggleFolderList();
  }

  /**
   * Opens the image editor for the item. Its result replaces the whole selection and is then
   * reported through onPickComplete, so the caller receives the edited items.
   */
  private void completeWithItem(ImageItem item) {
    ImagePicker.editImage(getActivity(), presenter, selectConfig, item,
        new OnImagePickCompleteListener() {
          @Override public void onImagePickComplete(ArrayList<ImageItem> itemList) {
            selectList.clear();
            selectList.addAll(itemList);
            itemAdapter.notifyDataSetChanged();
            onPickComplete();
          }
        });
  }

  /**
   * Returns false when the arguments, presenter or config are missing. dispatchError gets whatever
   * pickListener holds at that moment, so setPickListener has to run before onViewCreated for
   * these errors to reach the caller.
   */
  private boolean parseArguments() {
    Bundle args = getArguments();
    if (args == null) {
      return false;
    }
    selectConfig = (EditorSelectConfig) args.getSerializable("EditorSelectConfig_Editor");
    presenter = (IPickerPresenter) args.getSerializable("IPickerPresenter_Editor");
    if (presenter == null) {
      PickerToastHelper.dispatchError(pickListener, PickerError.PRESENTER_NOT_FOUND.getCode());
      return false;
    }
    if (selectConfig == null) {
      PickerToastHelper.dispatchError(pickListener, PickerError.SELECT_CONFIG_NOT_FOUND.getCode());
      return false;
    }
    return true;
  }

  /**
   * Last positions recorded for a time set and a size set. They persist across calls, so a set
   * that matches neither list keeps the previous values.
   */
  private int timePosition;
  private int sizePosition;

  /**
   * Selects folderList[position]. If a time set shares its name, position is stored as
   * timePosition, and likewise for size sets; both values are then copied onto the set. Example:
   * picking position 2 of a list whose set is named like a time set gives timePosition 2, while
   * sizePosition keeps its earlier value unless a size set also has that name.
   */
  private void selectFolder(int position, boolean needToggleFolderList) {
    currentSet = folderList.get(position);
    for (final ImageSet folder : imageSetResult.getTimeSets()) {
      if (folder.name.equals(currentSet.name)) {
        timePosition = position;
      }
    }
    for (final ImageSet folder : imageSetResult.getSizeSets()) {

      if (folder.name.equals(currentSet.name)) {
        sizePosition = position;
      }
    }
    currentSet.timePosition = timePosition;
    currentSet.sizePosition = sizePosition;

    // A click in the list passes true to close the pop-up. The first selection from
    // onImageSetsLoaded passes false because the list was never opened.
    if (needToggleFolderList) {
      toggleFolderList();
    }
    // Clears every flag so that exactly one set is marked selected.
    for (ImageSet folder : folderList) {
      folder.isSelected = false;
    }
    currentSet.isSelected = true;
    folderAdapter.notifyDataSetChanged();
    // When the config limits the camera tile to the all-media set, the tile is switched on for
    // that set and off for every other set. Otherwise showCamera is left as configured.
    if (currentSet.isAllMedia()) {
      if (selectConfig.isShowCameraInAllMedia()) {
        selectConfig.setShowCamera(true);
      }
    } else {
      if (selectConfig.isShowCameraInAllMedia()) {
        selectConfig.setShowCamera(false);
      }
    }
    loadMediaItems(currentSet);
  }

  private void bindListeners() {
    maskView.setOnClickListener(this);
    mediaRecyclerView.addOnScrollListener(scrollListener);
    folderAdapter.setOnFolderSelectListener(new PickerFolderAdapter.OnFolderSelectListener() {
      @Override public void onFolderSelected(ImageSet item, int position) {
        selectFolder(position, true);
      }
    });
  }

  @NonNull @Override protected PickerUiConfig getCoreHelper() {
    return coreHelper;
  }

  /**
   * Keeps the delivered set's item list by reference, shows the set, and then gives the same list
   * to the adapter.
   */
  @Override protected void onLoadMediaComplete(@Nullable ImageSet imageItems) {
    this.imageItems = imageItems.imageItems;
    timber.log.Timber.tag(Logger.acan).d("MultiImageEditorFragment  loadMediaItemsComplete imageItems  : " + imageItems.imageItems.size());
    showImageSet(imageItems);
    itemAdapter.setItems(this.imageItems);
  }

  /**
   * Select mode 4 lists the time sets and needs both time and size sets. Other modes list the
   * folder sets and treat an empty list, or a single set with count 0, as no media. In any empty
   * case a tip appears and no set is selected, so the grid stays empty.
   */
  @Override protected void onImageSetsLoaded(ImageSetResult result) {
    this.imageSetResult = result;
    if (getSelectConfig().getSelectMode() == 4) {
      if (result.getSizeSets() == null || result.getTimeSets() == null) {
        showTip(getString(R.string.picker_str_tip_media_empty));
        return;
      } else {
        folderList = result.getTimeSets();
      }
    } else {
      if (result.getImageSets() == null || result.getImageSets().size() == 0) {
        showTip(getString(R.string.picker_str_tip_media_empty));
        return;
      } else if (result.getImageSets().size() == 1 && result.getImageSets().get(0).count == 0) {
        showTip(getString(R.string.picker_str_tip_media_empty));
        return;
      } else {
        folderList = result.getImageSets();
      }
    }
    folderAdapter.setFolders(folderList);

    selectFolder(0, false);
  }

  /**
   * Nothing is reported when the presenter is null, when it intercepts the completion, or when no
   * listener is set. Each selected item is stamped with the global original-image flag before the
   * list is handed over.
   */
  @Override protected void onPickComplete() {
    if (presenter != null && !presenter.interceptPickerCompleteClick(getActivityRef(), selectList, selectConfig)) {
      if (pickListener != null) {
        for (ImageItem imageItem : selectList) {
          imageItem.isOriginalImage = ImagePicker.isOriginalImage;
        }
        pickListener.onImagePickComplete(selectList);
      }
    }
  }

  /**
   * A new, non-empty set that is not already listed (by equals) is inserted at index 1, right
   * after the first set. add(1, …) requires folderList to hold at least one set, or it throws
   * IndexOutOfBoundsException.
   */
  @Override protected void onImageSetInserted(@Nullable ImageSet directoryItem) {
    if (directoryItem != null) {
      if (directoryItem.imageItems != null && directoryItem.imageItems.size() > 0) {
        if (!folderList.contains(directoryItem)) {
          folderList.add(1, directoryItem);
          folderAdapter.setFolders(folderList);
        }
      }
    }
  }

  /**
   * Video configs use the video crop route with mode 3, and all other configs use the image crop
   * route with mode 2. Each sends an analytics event and sets pageScene first. The route opens
   * only for a vip config or when the stored intercept count (default 0) is above zero; otherwise
   * the vip page opens.
   */
  protected void openCropEditor() {
    timber.log.Timber.tag("hbq3").d("MultiImageEditorFragment  selectConfig.isVip() : " + selectConfig.isVip());
    int safeboxInterceptPrivacyNum = PrefsUtil.getInstance().getInt(PrefKeys.SAFEBOX_INTERCEPT_TIMES, 0);
    if (selectConfig.isShowVideo()) {
      UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_video_click_pick");
      pageScene = "FUNCTIONINFOTYPE_BXX_VIDEO";
      if (selectConfig.isVip() || safeboxInterceptPrivacyNum > 0) {
        ARouter.getInstance()
            .build("/imgeditor/CropVideoViewActivity")
            .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 3)
            .navigation(getContext());
      } else {
        openVipPage();
      }
    } else {
      UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_picture_click_add");
      pageScene = "FUNCTIONINFOTYPE_BXX_PIC";
      if (selectConfig.isVip() || safeboxInterceptPrivacyNum > 0) {
        ARouter.getInstance()
            .build("/imgeditor/CropImagViewActivity")
            .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 2)
            .navigation(getContext());
      } else {
        openVipPage();
      }
    }
  }

  /**
   * Mode 3 sends the item to the editor and mode 0 completes with it alone. Any other mode inserts
   * it into the sets and the current items, refreshes both adapters and toggles its selection.
   */
  @Override public void onItemPick(@Nullable ImageItem item) {
    if (selectConfig.getSelectMode() == 3) {
      completeWithItem(item);
      return;
    }
    if (selectConfig.getSelectMode() == 0) {
      completeSingle(item);
      return;
    }
    insertTakenItem(folderList, imageItems, item);
    itemAdapter.setItems(imageItems);
    folderAdapter.setFolders(folderList);
    // Position 0 is passed along and used only by the disabled-item check inside
    // toggleItemSelection.
    toggleItemSelection(item, 0);
  }

  /**
   * With fromSet, the whole current set is previewed from position. Otherwise only the selection
   * is previewed, and nothing opens when it is empty. A result with isDone true replaces the
   * selection and stays on the grid; false adopts the preview's list and completes the pick at
   * once.
   */
  protected void openPreview(boolean fromSet, int position) {
    if (fromSet || (selectList != null && selectList.size() != 0)) {
      EditorImagePreviewActivity.open(getActivity(),
          fromSet ? currentSet : null,
          selectList,selectConfig,presenter,
          position, new EditorImagePreviewActivity.OnPreviewResultListener() {
            @Override public void onResult(
                ArrayList<ImageItem> selectedList, boolean isDone) {
              if (isDone) {
                replaceSelection(selectedList);
              } else {
                selectList.clear();
                selectList.addAll(selectedList);
                itemAdapter.notifyDataSetChanged();
                onPickComplete();
              }
            }
          });
    }
  }


 /**
  * Rebinds imageItems so that every checkmark reflects the new selection, then refreshes the bar
  * state.
  */
 public void replaceSelection(List<ImageItem> selectedList) {
    selectList.clear();
    selectList.addAll(selectedList);
    itemAdapter.setItems(imageItems);
    updateSelectState();
  }




  /**
   * position counts grid tiles, including the leading tiles. Tile 0 opens the crop editor when
   * import is shown, and the next tile opens the camera (unless the presenter intercepts) when the
   * camera is shown. Each decrement shifts position toward an index into imageItems. Example: with
   * import and camera both on, tapping tile 2 gives 1 and then 0, so the first media item is
   * handled.
   */
  @Override
  public void onItemClick(ImageItem imageItem, int position, int previewPosition) {
    timber.log.Timber.tag(Logger.acan).d("MultiImageEditorFragment  onClickItem 列表点击回调 : " + selectConfig);
    if (selectConfig.isShowImport()) {
      if (--position < 0) {
        openCropEditor();
        return;
      }
    }
    if (selectConfig.isShowCamera()) {
      if (--position < 0) {
        if (!presenter.interceptCameraClick(getActivityRef(), this)) {
          openCamera();
        }
        return;
      }
    }
    // The disabled check uses previewPosition, not the shifted position.
    if (interceptDisabledItem(previewPosition,false)) {
      return;
    }
    mediaRecyclerView.setTag(imageItem);
    // Mode 3 sends still images to the editor, while gifs and videos complete directly without
    // editing.
    if (selectConfig.getSelectMode() == 3) {
      if (!imageItem.isGif() && !imageItem.isVideo()) {
        completeWithItem(imageItem);
        return;
      }
      completeSingle(imageItem);
      return;
    }
    if (!itemAdapter.isAutoClick() && presenter.interceptItemClick(getActivityRef(),
        imageItem,
        selectList,
        imageItems,
        selectConfig,
        itemAdapter, false,
        this)) {
      return;
    }
    if (imageItem.isVideo() && selectConfig.isVideoSinglePickAndAutoComplete()) {
      completeSingle(imageItem);
      return;
    }
    // A single-pick config with auto-complete returns the item at once instead of opening the
    // preview.
    if (selectConfig.getMaxCount() <= 1 && selectConfig.isSinglePickAutoComplete()) {
      completeSingle(imageItem);
      return;
    }
    if (imageItem.isVideo() && !selectConfig.isCanPreviewVideo()) {
      showTip(getActivity().getString(R.string.picker_str_tip_cant_preview_video));
      return;
    }
    // With preview on, the current set opens at the shifted position; with it off, the click ends
    // here.
    if (selectConfig.isPreview()) {
      openPreview(true, position);
    }
  }

  public void setPickListener(@NonNull OnImagePickCompleteListener listener) {
    pickListener = listener;
  }

  /**
   * The visibility of the folder list is the only open/closed state. The mask appears with the
   * list and closes it when tapped. folderList.get(0) is passed to the hook each time, so
   * folderList must not be empty.
   */
  protected void toggleFolderList() {
    if (folderRecyclerView.getVisibility() == View.GONE) {
      onFolderListToggled(folderList.get(0), true);
      maskView.setVisibility(View.VISIBLE);
      folderRecyclerView.setVisibility(View.VISIBLE);
      folderRecyclerView.startAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.picker_top_in));
    } else {
      onFolderListToggled(folderList.get(0), false);
      maskView.setVisibility(View.GONE);
      folderRecyclerView.setVisibility(View.GONE);
      folderRecyclerView.startAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.picker_top_out));
    }
  }

  /**
   * For set list types 2 and 3, the current items (not the selection) are reported on back, and
   * then default handling runs.
   */
  @Override public boolean onBackPressed() {
    if (pickListener != null && (
        selectConfig.getMediaSetListType() == 2 || selectConfig.getMediaSetListType() == 3)) {
      timber.log.Timber.tag(Logger.acan).d("MultiImageEditorFragment  onBackPressed  !!! : " + imageItems.size());
      pickListener.onImagePickComplete(imageItems);
    }
    return super.onBackPressed();
  }

  /**
   * Shows the time of the first visible item while scrolling. Exceptions from the lookup, such as
   * the -1 that findFirstVisibleItemPosition returns when nothing is visible, are swallowed.
   */
  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      if (imageItems != null) {
        try {
          timeTextView.setText(
              (imageItems.get(gridLayoutManager.findFirstVisibleItemPosition())).getTimeFormat());
        } catch (Exception e) {
        }
      }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);

      // The label fades in when scrolling starts and fades out when the grid settles. The
      // visibility checks keep the animation from restarting on every state change.
      if(newState == RecyclerView.SCROLL_STATE_IDLE){
        if (timeTextView.getVisibility() == View.VISIBLE) {
          timeTextView.setVisibility(View.GONE);
          timeTextView.startAnimation(
                  AnimationUtils.loadAnimation(hostActivity, R.anim.picker_fade_out));
        }
      }else {
        if (timeTextView.getVisibility() == View.GONE) {
          timeTextView.setVisibility(View.VISIBLE);
          timeTextView.startAnimation(
                  AnimationUtils.loadAnimation(hostActivity, R.anim.picker_fade_in));
        }
      }

    }
  };

  /**
   * isClickBlocked debounces taps. The mask is the only view routed here.
   */
  @Override public void onClick(View view) {
    if (isClickBlocked()) {
      return;
    }
    if (view == maskView) {
      toggleFolderList();
    }
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.picker_activity_editor, container, false);
    return rootView;
  }

  /**
   * Finishes the host activity when the matching event-bus message arrives.
   */
  @Subscriber(mode = ThreadMode.MAIN, tag = "finishpage_to_home_message") public void onToHomeEvent(
      MessageEvent event) {
    getActivity().finish();
  }

  /**
   * hostActivity is stored before parsing; if parsing fails, no views are set up and no loading
   * starts. coreHelper must exist before initViews builds the adapters from it. The last selection
   * is added after the adapter exists, so updateSelectState sees it.
   */
  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    hostActivity = getActivity();
    if (!parseArguments()) {
      return;
    }
    ImagePicker.isOriginalImage = selectConfig.isDefaultOriginal();
    coreHelper = presenter.getUiConfig(getActivityRef());
    setupUi();
    initViews();

    if (selectConfig.getLastImageList() != null) {
      selectList.addAll(selectConfig.getLastImageList());
    }
    loadMediaSets();
    updateSelectState();
  }

  /**
   * Marks the config as vip, so later import taps in openCropEditor go straight to the crop
   * routes.
   */
  @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_vip_success_message") public void onVipSuccessEvent(
      MessageEvent event) {
    selectConfig.setVip(true);
    selectConfig.setShowVipIcon(false);
  }

  /**
   * In mode 0 with a max count of 1 and an item already chosen, tapping that item clears it and
   * tapping another swaps it in, and the disabled and presenter checks are skipped. Otherwise the
   * item is toggled after those checks. checkAll becomes true only when a non-empty allItems
   * matches the selection size, for example 5 items with 5 selected.
   */
  @Override public void toggleItemSelection(ImageItem item, int position) {
    if (selectConfig.getSelectMode() == 0
        && selectConfig.getMaxCount() == 1
        && selectList != null && selectList.size() > 0) {
      if (selectList.contains(item)) {
        selectList.clear();
      } else {
        selectList.clear();
        selectList.add(item);
      }
    } else {
      if (interceptDisabledItem(position, true)) {
        return;
      }
      if (!itemAdapter.isAutoClick() && presenter.interceptItemClick(getActivityRef(),
          item,
          selectList,
          imageItems,
          selectConfig, itemAdapter, true,
          this)) {
        return;
      }
      if (selectList.contains(item)) {
        selectList.remove(item);
      } else {
        selectList.add(item);
      }
    }
    itemAdapter.notifyDataSetChanged();
    if (allItems.size() > 0 && allItems.size() == selectList.size()) {
      selectConfig.setCheckAll(true);
    } else {
      selectConfig.setCheckAll(false);
    }
    updateSelectState();
  }

  @NonNull @Override protected IPickerPresenter getPresenter() {
    return presenter;
  }

  @NonNull @Override protected BaseSelectConfig getSelectConfig() {
    return selectConfig;
  }

}
