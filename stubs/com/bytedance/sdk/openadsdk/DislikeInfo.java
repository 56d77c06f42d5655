package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Stand-in for the Pangle ad SDK's dislike data of an ad (host SDK not served here).
 */
public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
