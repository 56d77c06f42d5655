/*
 * Declares fragment-style lifecycle hooks, from attach and create through view creation, start,
 * resume, pause, stop, view destruction, destroy and detach. It also declares instance-state
 * saving and an added-state check, and implementers supply each behaviour.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fragment 的生命周期接口
 */
public interface FragmentLifecycleCallbacks {

    /**
     * 是否已添加
     */
    boolean isAdded();


    void onCreate(@Nullable Bundle savedInstanceState);

    void onAttach(@NonNull Context context);

    void onDetach();

    void onSaveInstanceState(@NonNull Bundle outState);

    void onViewCreated(@Nullable View v, @Nullable Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onActivityCreated(@Nullable Bundle savedInstanceState);
}
