package com.raltedor.http.rxjava.bus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus. send() reaches every subscriber of take() whose type matches the event;
 * subscribers only see events sent after they subscribed.
 */
public class RxBus {
    private static volatile RxBus instance;
    private final Subject<Object, Object> bus;

    private RxBus() {
        // Serialized, so send() may be called from any thread
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 发送事件
     */
    public void send(Object event) {
        bus.onNext(event);
    }

    /**
     * 根据传递的eventType类型返回特定类型的被观察者
     */
    public <T> Observable<T> take(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
