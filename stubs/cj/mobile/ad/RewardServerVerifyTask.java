// Stand-in for the CJ ad SDK's "blk" reward server check: sends the signed reward report off the callback thread.
package cj.mobile.ad;

public class RewardServerVerifyTask implements Runnable {

    private final RewardAdAdapter adapter;

    public RewardServerVerifyTask(RewardAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        BlkAdLoader loader = adapter.loader;
        long time = System.currentTimeMillis() / 1000;
        String sign = cj.mobile.core.CommonUtil.hash(adapter.appId + adapter.mediaId + time + BlkAdLoader.getChannelTag(loader) + cj.mobile.core.SdkConfig.getSignKey());
        new cj.mobile.core.AdStatReporter().reportRewardVerify(adapter.context, time, adapter.appId, BlkAdLoader.getChannelTag(loader), BlkAdLoader.getChannelExtra(loader), adapter.mediaId, sign);
    }
}
