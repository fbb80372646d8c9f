// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener: a() the user earned the reward.
package d.e.b.d.a;

public interface s {
    void a();
}
