/*
 * Holds the name, file and request body of one upload part, exposed through getters only.
 */
package com.wellenia;

import okhttp3.RequestBody;

import java.io.File;

public class FileBean {

    private String name;
    private File file;
    private RequestBody progressRequestBody;

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    public RequestBody getProgressRequestBody() {
        return progressRequestBody;
    }
}
