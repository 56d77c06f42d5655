package com.huawei.hms.videoeditor.ui.mediaeditor.ai.timelapse;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.ai.EngineUnavailable;
import com.huawei.hms.videoeditor.ai.HVEAIInitialCallback;
import com.huawei.hms.videoeditor.ai.HVEAIProcessCallback;
import com.huawei.hms.videoeditor.ai.HVETimeLapseDetectCallback;

/**
 * Stand-in for the video editor kit's time-lapse model over its engine (a native engine, not
 * served): keeps the page's settings and the start signal; the engine does not start, so start-up
 * and runs report that it is not available, a detection finds nothing (-1) and no run is ever
 * busy.
 */
public class AITimeLapseViewModel extends AndroidViewModel {
    /** No run in progress (a run in progress is 257). */
    private static final int STATUS_IDLE = 0;

    private final MutableLiveData<Integer> timeLapseStart = new MutableLiveData<>();
    private int skyRiverType;
    private float speedSky = 3f;
    private float scaleSky = 1f;
    private float speedRiver = 3f;
    private float scaleRiver = 1f;

    public AITimeLapseViewModel(@NonNull Application application) {
        super(application);
    }

    public int getTimeLapseStatus() {
        return STATUS_IDLE;
    }

    public void initTimeLapse(HVEAIInitialCallback callback) {
        callback.onError(EngineUnavailable.CODE, EngineUnavailable.MESSAGE);
    }

    public void firstDetectTimeLapse(String filePath, HVETimeLapseDetectCallback callback) {
        callback.onResult(-1);
    }

    public void setTimeLapseResult(int result) {
        skyRiverType = result;
    }

    public void processTimeLapse(String filePath, int type, float speedSky, float scaleSky, float speedRiver,
                                 float scaleRiver, HVEAIProcessCallback<String> callback) {
        callback.onError(EngineUnavailable.CODE, EngineUnavailable.MESSAGE);
    }

    public void stopTimeLapse() {
    }

    public void releaseEngine() {
    }

    public LiveData<Integer> getTimeLapseStart() {
        return timeLapseStart;
    }

    public void setTimeLapseStart(int start) {
        timeLapseStart.postValue(start);
    }

    public int getSkyRiverType() {
        return skyRiverType;
    }

    public float getSpeedSky() {
        return speedSky;
    }

    public float getScaleSky() {
        return scaleSky;
    }

    public float getSpeedRiver() {
        return speedRiver;
    }

    public float getScaleRiver() {
        return scaleRiver;
    }
}
