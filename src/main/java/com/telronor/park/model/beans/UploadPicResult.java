/*
 * Both fields stay null when the upload reply omits them, and there are no setters.
 */
package com.telronor.park.model.beans;

/**
 * Reply of upload.do.
 */
public class UploadPicResult {
    private String fileName;
    private String path;

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }
}
