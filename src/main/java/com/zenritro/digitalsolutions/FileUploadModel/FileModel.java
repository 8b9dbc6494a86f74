/*
 * Read-only holder that Retrofit's Gson converter fills from the upload call's reply.
 */
package com.zenritro.digitalsolutions.FileUploadModel;

/**
 * The upload endpoint's answer. Gson fills image from the JSON key of the same name with the
 * uploaded file's URL.
 */
public class FileModel {

    String image;

    public String getImage() {
        return image;
    }
}
