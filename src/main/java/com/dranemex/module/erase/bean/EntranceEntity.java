/*
 * Carries the parameters for one entry into a feature: an image path, template, label and filter
 * ids, names, permission and download data, and many feature flags. Each setter writes exactly one
 * field and returns the same instance, so a caller can fill an object in a single chained
 * expression and read it back through getters. No setter touches any other field, so the order of
 * calls never changes the result. All fields are primitives or Strings, so an instance can be
 * serialized as a whole.
 */
package com.dranemex.module.erase.bean;

import java.io.Serializable;

/**
 * With no declared constructor, a new instance keeps the field initializers below and Java
 * defaults elsewhere: 0, false or null.
 */
public class EntranceEntity implements Serializable {
    private String path;
    private int position;
    private boolean matter;
    private boolean volcano;//火山
    private boolean exception;
    private boolean jumpQQSkin;
    private boolean puzzleType;//是否是拼图类型
    private int insertType;
    private boolean smart;
    private boolean galleryCameraOption;//使用系统相册还是调用相机
    /**
     * This is the only public field and has no setter, so it can only be changed by direct
     * assignment; getFeatureType reads the same value.
     */
    public int featureType;

    /**
     * These ids start at -1 rather than 0, so a fresh object reports -1 until a setter runs, and
     * templateName starts non-null so getTemplateName never returns null before it is set.
     */
    private int templateId = -1;
    private int labelId = -1;
    private String templateName = "";
    private boolean useLut;//是否拿lut滤镜
    private boolean isDetail;
    /**
     * isRetouch and insertSmartEdit are the only flags that default to true; every other boolean
     * starts false.
     */
    private boolean isRetouch = true;

    private int topHeight;
    private String displayId;
    private String displayName;
    private String borderPath;

    /**
     * lutId and lutLabelId below also default to -1, which matches the other id fields.
     */
    private int lutId = -1;
    private boolean isWallerHead;//true 墙裤头像  false 非墙裤头像
    private boolean isLongPuzzle;
    private boolean collect;
    private boolean homeResidentBeauty;//首页美人校正
    private boolean insertSmartEdit = true;

    private int lutLabelId = -1;
    private String functionName = "";//功能名称
    private String materName;//lut滤镜的名称
    private int permissionType;//权限类型
    private int jumpEntrance;
    private int resultCode;//返回码
    private boolean finish;
    private String originalUrl;
    private String downloadUrl;//下载链接
    private String adCode;//广告码
    private boolean bStorage;//是否申请存储权限
    private boolean bCamera;//是否申请相机权限
    private String typeName;
    private int templateType;
    private boolean checkNormalHead;
    private int bannerType;
    private boolean selectFirstBoard;
    private String realFilePath;
    private int size;

    /**
     * Unlike the other setters, this one has no set prefix, yet it still writes one field and
     * returns this for chaining.
     */
    public EntranceEntity checkNormalHead(boolean checkNormalHead) {
        this.checkNormalHead = checkNormalHead;
        return this;
    }


    public boolean isCheckNormalHead() {
        return checkNormalHead;
    }

    public String getTypeName() {
        return typeName;
    }

    public EntranceEntity setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public int getLutLabelId() {
        return lutLabelId;
    }

    public EntranceEntity setLutLabelId(int lutLabelId) {
        this.lutLabelId = lutLabelId;
        return this;
    }


    public boolean isWallerHead() {
        return isWallerHead;
    }

    public EntranceEntity setIsWallerHead(boolean wallerHead) {
        isWallerHead = wallerHead;
        return this;
    }

    public boolean isLongPuzzle() {
        return isLongPuzzle;
    }


    public boolean isInsertSmartEdit() {
        return insertSmartEdit;
    }

    public EntranceEntity setInsertSmartEdit(boolean insertSmartEdit) {
        this.insertSmartEdit = insertSmartEdit;
        return this;
    }

    /**
     * The setter takes a boolean without the "is" prefix and writes isLongPuzzle, which
     * isLongPuzzle() returns.
     */
    public EntranceEntity setIsLongPuzzle(boolean longPuzzle) {
        isLongPuzzle = longPuzzle;
        return this;
    }

    public boolean isSmart() {
        return smart;
    }

    public EntranceEntity setSmart(boolean smart) {
        this.smart = smart;
        return this;
    }

    public boolean isCollect() {
        return collect;
    }

    public EntranceEntity setCollect(boolean collect) {
        this.collect = collect;
        return this;
    }

    public boolean isHomeResidentBeauty() {
        return homeResidentBeauty;
    }

    public EntranceEntity setHomeResidentBeauty(boolean homeResidentBeauty) {
        this.homeResidentBeauty = homeResidentBeauty;
        return this;
    }

    public String getMaterName() {
        return materName;
    }

    /**
     * The name is stored in materName and read back through getMaterName, because no getLutName
     * exists.
     */
    public EntranceEntity setLutName(String lutName) {
        this.materName = lutName;
        return this;
    }

    public boolean isSelectFirstBoard() {
        return selectFirstBoard;
    }

    public EntranceEntity setSelectFirstBoard(boolean selectFirstBoard) {
        this.selectFirstBoard = selectFirstBoard;
        return this;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getTopHeight() {
        return topHeight;
    }

    /**
     * Writes topHeight, which getTopHeight returns unchanged; the value is not range-checked.
     */
    public EntranceEntity setLocationTop(int topHeight) {
        this.topHeight = topHeight;
        return this;
    }

    public int getLutId() {
        return lutId;
    }

    public EntranceEntity setLutId(int lutId) {
        this.lutId = lutId;
        return this;
    }


    /**
     * Returns the public featureType field, which no method in this class assigns.
     */
    public int getFeatureType() {
        return featureType;
    }


    public int getJumpEntrance() {
        return jumpEntrance;
    }

    public EntranceEntity setJumpEntrance(int jumpEntrance) {
        this.jumpEntrance = jumpEntrance;
        return this;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public EntranceEntity setPermissionType(int permissionType) {
        this.permissionType = permissionType;
        return this;
    }

    public boolean isbCamera() {
        return bCamera;
    }

    public EntranceEntity setbCamera(boolean bCamera) {
        this.bCamera = bCamera;
        return this;
    }

    public boolean isbStorage() {
        return bStorage;
    }

    public EntranceEntity setbStorage(boolean bStorage) {
        this.bStorage = bStorage;
        return this;
    }

    public EntranceEntity setDownloadUrl(String url) {
        this.downloadUrl = url;
        return this;
    }

    public String getFunctionName() {
        return functionName;
    }

    public EntranceEntity setFunctionName(String functionName) {
        this.functionName = functionName;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }


    public String getDisplayId() {
        return displayId;
    }

    public EntranceEntity setDisplayId(String displayId) {
        this.displayId = displayId;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public EntranceEntity setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    /**
     * realFilePath is written only by setOrigenPath further down.
     */
    public String getRealFilePath() {
        return realFilePath;
    }

    public String getAdCode() {
        return adCode;
    }

    public EntranceEntity setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public boolean isMatter() {
        return matter;
    }

    public EntranceEntity setMatter(boolean matter) {
        this.matter = matter;
        return this;
    }

    public boolean isVolcano() {
        return volcano;
    }

    public EntranceEntity setVolcano(boolean volcano) {
        this.volcano = volcano;
        return this;
    }

    public boolean isException() {
        return exception;
    }

    /**
     * Writes the exception field, which isException returns.
     */
    public EntranceEntity setCartoonException(boolean exception) {
        this.exception = exception;
        return this;
    }

    public int getResultCode() {
        return resultCode;
    }

    public EntranceEntity setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public boolean isFinish() {
        return finish;
    }

    /**
     * Writes finish, which isFinish returns.
     */
    public EntranceEntity setIsCartoonFinish(boolean finish) {
        this.finish = finish;
        return this;
    }

    public boolean isGalleryCameraOption() {
        return galleryCameraOption;
    }

    public EntranceEntity setGalleryCameraOption(boolean galleryCameraOption) {
        this.galleryCameraOption = galleryCameraOption;
        return this;
    }

    public boolean isJumpQQSkin() {
        return jumpQQSkin;
    }

    public EntranceEntity setJumpQQSkin(boolean jumpQQSkin) {
        this.jumpQQSkin = jumpQQSkin;
        return this;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    /**
     * Writes originalUrl, which getOriginalUrl returns; no other method reads or writes that
     * field.
     */
    public EntranceEntity setCartoonDisposePath(String originalUrl) {
        this.originalUrl = originalUrl;
        return this;
    }

    public boolean isPuzzleType() {
        return puzzleType;
    }

    public EntranceEntity setPuzzleType(boolean puzzleType) {
        this.puzzleType = puzzleType;
        return this;
    }

    public String getPath() {
        return path;
    }

    public EntranceEntity setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * This is a second accessor for collect and always returns the same value as isCollect, since
     * both read one field.
     */
    public boolean getCollect() {
        return collect;
    }

    public EntranceEntity setInsertType(int insertType) {
        this.insertType = insertType;
        return this;
    }

    public int getInsertType() {
        return insertType;
    }

    /**
     * Passing -1 restores the initial value of templateId.
     */
    public EntranceEntity setTemplateId(int templateId) {
        this.templateId = templateId;
        return this;
    }

    public String getTemplateName() {
        return templateName;
    }

    public EntranceEntity setTemplateName(String templateName) {
        this.templateName = templateName;
        return this;
    }

    public int getLabelId() {
        return labelId;
    }

    public EntranceEntity setLabelId(int labelId) {
        this.labelId = labelId;
        return this;
    }

    /**
     * Writes useLut, which isUseLut returns.
     */
    public EntranceEntity setUserLut(boolean useLut) {
        this.useLut = useLut;
        return this;
    }

    public boolean isUseLut() {
        return useLut;
    }

    public EntranceEntity setIsDetail(boolean detail) {
        isDetail = detail;
        return this;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public boolean isRetouch() {
        return isRetouch;
    }

    public EntranceEntity setRetouch(boolean retouch) {
        isRetouch = retouch;
        return this;
    }

    public String getBorderPath() {
        return borderPath;
    }

    public EntranceEntity setBorderPath(String borderPath) {
        this.borderPath = borderPath;
        return this;
    }

    public int getPosition() {
        return position;
    }

    /**
     * position is stored as given, with no check, so negative values are kept.
     */
    public EntranceEntity setPosition(int position) {
        this.position = position;
        return this;
    }

    public EntranceEntity setTemplateType(int templateType) {
        this.templateType = templateType;
        return this;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getBannerType() {
        return bannerType;
    }

    public EntranceEntity setBannerType(int bannerType) {
        this.bannerType = bannerType;
        return this;
    }

    /**
     * Stores the path in realFilePath, the field that getRealFilePath returns.
     */
    public EntranceEntity setOrigenPath(String origenPath) {
        this.realFilePath = origenPath;
        return this;
    }

    public int getSize() {
        return size;
    }

    /**
     * size is stored without a range check and stays 0 until this setter is called.
     */
    public EntranceEntity setSize(int size) {
        this.size = size;
        return this;
    }


}
