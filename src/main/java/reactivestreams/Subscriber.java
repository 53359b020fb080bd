/*
 * Consumer callbacks: a Subscription comes first, then items through onNext, then onError or
 * onComplete.
 */
package reactivestreams;

/**
 * 说明: 事件订阅者
 */
public interface Subscriber<T> {

	void onSubscribe(Subscription subscription);

	void onNext(T t);

	/**
	 * 订阅失败时被调用
	 */
	void onError(Throwable t);

	/**
	 * 订阅完成时被调用
	 */
	void onComplete();
}
