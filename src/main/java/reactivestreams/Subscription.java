package reactivestreams;

/**
 * 说明: 订阅关系
 */
public interface Subscription {

	/**
	 * 请求数据样本
	 */
	void request(long n);

	/**
	 * 取消订阅
	 */
	void cancel();
}
