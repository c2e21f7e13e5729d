/*
 * Callback pair through which RequestManager reports each tagged response or failure.
 */
package ir.lanmerel.khrc.api;

import retrofit2.Response;

public interface RequestListener<T> {

    <T> void onResponseReceived(RequestManager.REQUEST_ID requestId, Response<T> response);

    void onErrorReceived(Throwable t);
}
