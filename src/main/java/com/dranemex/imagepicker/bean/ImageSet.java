/*
 * Groups media items under an id and a name, with a type that marks filter sets and the filter
 * indices those sets apply. Equality is by id when both sides have one, otherwise by name. A
 * reloaded set can therefore be found again among the new lists.
 */
package com.dranemex.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of media: the all-media set, a folder, or a time (imgSetType 1) or size (imgSetType 2)
 * filter. Two sets are equal when their ids match, or their names when an id is missing.
 */
public class ImageSet implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Id of the set that holds every picture and video. */
    public static final String ID_ALL_MEDIA = "-1";

    /** The folder path for a folder, ID_ALL_MEDIA, or "time_N" / "size_N" for the filters. */
    public String id;
    public String name;
    public String coverPath;
    public int count;
    /**
     * Starts empty, never null, so callers can page through or count it straight away.
     */
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    public boolean isSelected;
    /** 1: time filter, 2: size filter, 0: folder or all media. */
    public int imgSetType;
    /** The time and size filters a filter set applies, as indices into the time and size sets. */
    public int timePosition;
    public int sizePosition;

    public boolean isAllMedia() {
        // ID_ALL_MEDIA is on the left, so a null id simply gives false.
        return ID_ALL_MEDIA.equals(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageSet)) {
            return false;
        }
        ImageSet other = (ImageSet) o;
        // The name decides only when at least one side lacks an id. Two nameless sets without ids
        // are never equal unless they are the same object.
        if (id != null && other.id != null) {
            return id.equals(other.id);
        }
        return name != null && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : name != null ? name.hashCode() : 0;
    }
}
