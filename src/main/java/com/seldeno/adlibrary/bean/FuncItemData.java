/*
 * A mutable bean with a setter for every field and no constructor arguments; unset strings read
 * null and picRes reads 0.
 */
package com.seldeno.adlibrary.bean;

/**
 * One function a finish page offers next: its title, the line under it, the button's word, its
 * icon, and its type (which function it is).
 */
public class FuncItemData {
    private String title;
    private String content;
    private String btnText;
    private boolean selected;
    /**
     * type is free text, and nothing here limits which values it may take.
     */
    private String type;
    /**
     * picRes is an Android resource id, and 0 is never a valid resource, so an item never given an
     * icon has none to load.
     */
    private int picRes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPicRes() {
        return picRes;
    }

    public void setPicRes(int picRes) {
        this.picRes = picRes;
    }
}
