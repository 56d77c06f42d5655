/*
 * Builds the restore-history list by walking the directory returned by RestorePathProvider
 * depth-first and wrapping each regular file in an ImgInfo, except files whose names end in
 * .nomedia. getAllPicRestoreHistory seeds an empty list, and getAllFile fills that list in place
 * and returns it.
 */
package com.dranemex.module.picrestore.mvp.model;

import com.huawei.hms.videoeditor.ui.common.PicRestoreHistoryModelContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.picrestore.RestorePathProvider;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;

import java.io.File;
import java.util.ArrayList;

public class PicRestoreHistoryModel extends BaseModel implements PicRestoreHistoryModelContract {

    public PicRestoreHistoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Returns the list it was given, with files appended in listFiles order, which File does not
     * fix. A null, missing or non-directory dir, or one that lists nothing, leaves the list
     * unchanged.
     */
    public ArrayList<ImgInfo> getAllFile(ArrayList<ImgInfo> imgInfos, File dir) {
        if (dir != null && dir.exists() && dir.isDirectory() && dir.listFiles() != null && dir.listFiles().length > 0) {
            for (File file : dir.listFiles()) {
                if (file != null) {
                    if (file.isDirectory()) {
                        // the recursive call appends into the same list
                        getAllFile(imgInfos, file);
                    } else if (!file.getName().endsWith(".nomedia")) {
                        imgInfos.add(new ImgInfo(file));
                    }
                }
            }
        }
        return imgInfos;
    }

    @Override
    public ArrayList<ImgInfo> getAllPicRestoreHistory() {
        String historyPath = RestorePathProvider.getRestorePath();
        File dir = new File(historyPath);
        ArrayList<ImgInfo> allFiles = new ArrayList<>();
        return getAllFile(allFiles, dir);
    }
}
