// Stand-in for the offer wall's (an ad service) answer interface.
package cn.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currency, int points);

	void getUpdatePointsFailed(String error);
}
