package com.elmetra.product.update.productupdatelib.callback;

/**
 * Progress of the update package download.
 */
public interface DownloadInterface {
    void progress(int soFarBytes, int totalBytes);

    void completed(String filePath);

    void error(Throwable throwable);
}
