/*
 * A mutable holder for one icon's grid position, picture, title, alias and selection flag, with
 * one getter and setter per field.
 */
package com.garmedex.frame.app.mvp.model.bean;

/**
 * One launcher icon of the change-icon page: its place in the grid, picture, name, the
 * activity-alias that shows it on the launcher, and whether it is the one picked.
 */
public class ChangeIconBean {
    /**
     * Defaults to 0 until setPosition is called.
     */
    private int position;
    /**
     * An int, defaulting to 0 until set.
     */
    private int drawable;
    private String title;
    /**
     * Null until set, like title.
     */
    private String alias;
    /**
     * A plain flag: nothing here keeps only one bean selected, so the code that sets it must clear
     * the others itself.
     */
    private boolean selected;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
