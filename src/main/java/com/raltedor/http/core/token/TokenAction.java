package com.raltedor.http.core.token;

import rx.Observable;

/**
 * Given the result of the token request, returns the action request to retry with it.
 *
 * @param <T> 请求accessToken操作之后的返回值
 * @param <A> 需要accessToken之后的操作返回值
 */
public interface TokenAction<T, A> {
    Observable<A> call(T t);
}
