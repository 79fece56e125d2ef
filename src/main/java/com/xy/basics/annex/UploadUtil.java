/*
 * Declares only a callback interface: a starting file size, progress sizes, and a final response
 * code with its message.
 */
package com.xy.basics.annex;

/**
 * Holds the upload progress listener that the profile screens implement.
 */
public class UploadUtil {

    public interface OnUploadProcessListener {
        void onUploadDone(int responseCode, String message);

        void onUploadProcess(int uploadSize);

        void initUpload(int fileSize);
    }
}
