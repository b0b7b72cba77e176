package com.raltedor.http.core.json;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Turns the JSON body built by JsonHelper into the request to subscribe, e.g.
 * body -> service.save(body).
 */
public interface JsonCall<T> {
    Observable<T> uploadFile(RequestBody body);
}
