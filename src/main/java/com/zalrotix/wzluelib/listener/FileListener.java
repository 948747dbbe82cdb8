package com.zalrotix.wzluelib.listener;

import java.io.File;

/**
 * Receives a file once it is ready (on the main thread).
 */
public interface FileListener {

    void onFileReady(File file);
}
