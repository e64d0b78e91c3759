/*
 * Single-method callback interface that hands its implementer a result string.
 */
package com.brineto.technical.open.request;

public interface ResponeListener {

	public void onResponeResult(final String sResult);
}
