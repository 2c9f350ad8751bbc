// Stands in for the afinal library (net.tsz.afinal): what a request hands back, on the main looper.
package net.tsz.afinal.http;

public class AjaxCallBack<T> {

	/** Progress of the reply: count bytes in all, current of them read. */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/** The request failed: the error, and a message that tells of it. */
	public void onFailure(Throwable t, String strMsg) {
	}
}
