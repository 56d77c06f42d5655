/*
 * Bundles the results of one media scan: the folder sets, with the all-media set first, and the
 * time and size filter sets. The lists are returned as given, without copies.
 */
package com.dranemex.imagepicker.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The media found on the device: the folder sets (the all-media set first), and the time and size
 * filter sets.
 */
public class ImageSetResult {
    private final List<ImageSet> imageSets;
    private final List<ImageSet> timeSets;
    private final List<ImageSet> sizeSets;

    public ImageSetResult(List<ImageSet> imageSets, List<ImageSet> timeSets, List<ImageSet> sizeSets) {
        this.imageSets = imageSets;
        this.timeSets = timeSets;
        this.sizeSets = sizeSets;
    }

    public List<ImageSet> getImageSets() {
        return imageSets;
    }

    public List<ImageSet> getTimeSets() {
        return timeSets;
    }

    public List<ImageSet> getSizeSets() {
        return sizeSets;
    }

    /** Every item, newest first (the items of the all-media set). */
    public ArrayList<ImageItem> getAllItems() {
        // Depends on the all-media set being first. An empty imageSets list throws
        // IndexOutOfBoundsException, and the returned list is that set's own, not a copy.
        return imageSets.get(0).imageItems;
    }
}
