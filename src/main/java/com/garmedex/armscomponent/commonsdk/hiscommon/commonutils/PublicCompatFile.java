/*
 * Wraps either a java.io.File or a DocumentFile behind one File-like interface, so scanning code
 * walks the plain filesystem and SAF-granted trees the same way. Exactly one of file and document
 * is set, and uri goes with document. Every accessor branches on file being non-null. For a
 * document, listFiles delegates to AndroidDataUtil.getFileChildsByUri and wraps each child, so a
 * walk keeps document access below the granted root.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.io.File;
import java.util.List;

/**
 * A file the scans walk: a plain File, or on Android 11+ a SAF document under Android/data (a
 * tree document uri granted through AndroidDataUtil).
 */
public class PublicCompatFile {
    /**
     * Non-null only for instances built from a path; every accessor tests this field to choose its
     * branch.
     */
    private final File file;
    private final Uri uri;
    private final DocumentFile document;

    public PublicCompatFile(String path) {
        this.file = new File(path);
        this.uri = null;
        this.document = null;
    }

    public PublicCompatFile(Uri safUri) {
        this.file = null;
        this.uri = safUri;
        // fromSingleUri builds a DocumentFile for this one document; its children are listed
        // through AndroidDataUtil with the uri.
        this.document = DocumentFile.fromSingleUri(CommonApplication.getAppContext(), safUri);
    }

    private PublicCompatFile(DocumentFile document) {
        this.file = null;
        // Each child keeps its own uri, so listFiles on a child lists that child's documents.
        this.uri = document.getUri();
        this.document = document;
    }

    public String getName() {
        return file != null ? file.getName() : document.getName();
    }

    /**
     * The file path, or the document uri as a string.
     */
    public String getPath() {
        // For documents this and getAbsolutePath both return the uri string, not a filesystem
        // path.
        return file != null ? file.getPath() : uri.toString();
    }

    public String getAbsolutePath() {
        return file != null ? file.getAbsolutePath() : uri.toString();
    }

    public long length() {
        // For documents this is the size the provider reports, 0 when it is unknown.
        return file != null ? file.length() : document.length();
    }

    public boolean exists() {
        return file != null ? file.exists() : document.exists();
    }

    public boolean isDirectory() {
        return file != null ? file.isDirectory() : document.isDirectory();
    }

    /**
     * The children, or null when this is no readable directory.
     */
    public PublicCompatFile[] listFiles() {
        if (file != null) {
            File[] children = file.listFiles();
            // File.listFiles returns null for a non-directory or an I/O error, and that null is
            // passed on instead of an empty array.
            if (children == null) {
                return null;
            }
            PublicCompatFile[] result = new PublicCompatFile[children.length];
            for (int i = 0; i < children.length; i++) {
                // Children are rebuilt from their paths, so they are File-backed as well.
                result[i] = new PublicCompatFile(children[i].getPath());
            }
            return result;
        }
        // Non-directories give null here too, so both branches share the same null contract.
        if (!document.isDirectory()) {
            return null;
        }
        List<DocumentFile> children = AndroidDataUtil.getFileChildsByUri(CommonApplication.getAppContext(), uri);
        PublicCompatFile[] result = new PublicCompatFile[children.size()];
        for (int i = 0; i < children.size(); i++) {
            result[i] = new PublicCompatFile(children.get(i));
        }
        return result;
    }
}
