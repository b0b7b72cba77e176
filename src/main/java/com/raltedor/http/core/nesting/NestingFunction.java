/*
 * F is the earlier request's value, and T is what the follow-up request emits.
 */
package com.raltedor.http.core.nesting;

import rx.Observable;

/**
 * 根据上一个请求的结果，生成下一个请求
 */
public interface NestingFunction<F, T> {
    Observable<T> call(F f);
}
