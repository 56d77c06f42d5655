package com.huawei.hms.videoeditor.ai;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Part of the stand-in for the video editor's AI kit and its screens (a separate SDK with on-device
 * and cloud engines, not served here): what every engine reports and every kit screen shows, that
 * the video editing engine is not available in this build.
 */
public final class EngineUnavailable {
    /** The kit's error code for an algorithm that is not enabled. */
    public static final int CODE = 20128;
    public static final String MESSAGE = "视频编辑引擎不可用";

    private EngineUnavailable() {
    }

    /**
     * A kit screen: shows the message, and nothing else.
     */
    public static class Screen extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(messageView(this));
        }
    }

    /**
     * A kit page: shows the message, and nothing else.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return messageView(inflater.getContext());
        }
    }

    static TextView messageView(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(MESSAGE);
        return text;
    }
}
