/*
 * A mutable holder for one promoted app's texts and drawables, filled one field at a time through
 * setters. Several getters are named differently from their setters, so pair them by field:
 * setAppName feeds getTitle, setSlogan feeds getContent, setAppLogo feeds both getIcon and
 * getAppIcon, and the insert setters feed getImage and getButtonBackground. Nothing is checked,
 * and the drawables are stored as given, so a Drawable shared between holders is the same object
 * in each.
 */
package com.seldeno.adlibrary.bean;

import android.graphics.drawable.Drawable;

/**
 * One of the maker's own apps promoted in the app (home tab, "My" and settings rows): what
 * AppPromoConfig builds for a package name.
 */
public class SelfAdInfo {
    /**
     * The package name this holder is built for; nothing here checks it against the installed
     * apps.
     */
    private String packageName;
    private Drawable appLogo;
    private String buttonText;
    private String tipTitle;
    private String tipButtonText;
    private String category;
    private String appName;
    private String slogan;
    private String animationFile;
    private int titleColorRes;
    private Drawable categoryBackground;
    private String insertTitle;
    private String insertDescription;
    private Drawable insertBackground;
    private Drawable insertButtonBackground;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The app's logo.
     */
    public Drawable getIcon() {
        return appLogo;
    }

    /**
     * The app's logo (the same as getIcon).
     */
    public Drawable getAppIcon() {
        return appLogo;
    }

    /**
     * One logo backs both icon getters, so setting it here changes what each of them returns.
     */
    public void setAppLogo(Drawable appLogo) {
        this.appLogo = appLogo;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public void setTipButtonText(String tipButtonText) {
        this.tipButtonText = tipButtonText;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The app's name, the title of its row or tab.
     */
    public String getTitle() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * The app's slogan, the text under the title.
     */
    public String getContent() {
        return slogan;
    }

    /**
     * Read back through getContent.
     */
    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    /**
     * The Lottie asset of the app's row or tab.
     */
    public String getAnimationName() {
        return animationFile;
    }

    /**
     * Read back through getAnimationName; this holds the asset's name, not its content.
     */
    public void setAnimationFile(String animationFile) {
        this.animationFile = animationFile;
    }

    /**
     * The colour resource of the title and button text.
     */
    public int getButtonTextColor() {
        return titleColorRes;
    }

    /**
     * A colour resource id, read back through getButtonTextColor; resolve it through the app's
     * resources before use, and 0 means it was never set.
     */
    public void setTitleColorRes(int titleColorRes) {
        this.titleColorRes = titleColorRes;
    }

    public void setCategoryBackground(Drawable categoryBackground) {
        this.categoryBackground = categoryBackground;
    }

    public void setInsertTitle(String insertTitle) {
        this.insertTitle = insertTitle;
    }

    public void setInsertDescription(String insertDescription) {
        this.insertDescription = insertDescription;
    }

    /**
     * The picture of the own-app interstitial.
     */
    public Drawable getImage() {
        return insertBackground;
    }

    /**
     * Read back through getImage.
     */
    public void setInsertBackground(Drawable insertBackground) {
        this.insertBackground = insertBackground;
    }

    /**
     * The background of the own-app interstitial's button.
     */
    public Drawable getButtonBackground() {
        return insertButtonBackground;
    }

    /**
     * Read back through getButtonBackground.
     */
    public void setInsertButtonBackground(Drawable insertButtonBackground) {
        this.insertButtonBackground = insertButtonBackground;
    }
}
