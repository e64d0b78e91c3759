/*
 * The two outcomes of an update check: the offered model, or the error that stopped it.
 */
package com.elmetra.product.update.productupdatelib.callback;

import com.elmetra.product.update.productupdatelib.model.ProductUpdateModel;

/**
 * Result of the update check.
 */
public interface ResponseInterface {
    void succeedAction(ProductUpdateModel model);

    void failedAction(Throwable throwable);
}
