package com.yl.devkit.android.thirdparty;

/**
 * AdColonyリスナ
 */
public interface AdColonyListener
{

    /**
     * 広告が開始される時に呼び出されます。<br>
     * <br>
     * Called when an ad is about to start.<br>
     */
    public void onAdStarted();

    /**
     * 広告の再生試行が終了した時に呼び出されます。<br>
     * <br>
     * Called when an ad attempt has finished.<br>
     */
    public void onAdFinished();

    /**
     * 広告の保有状況に変更があるときに呼び出されます。<br>
     * <br>
     * Called when ad availability for a specific zone has changed.<br>
     * @param available 有効であるか
     * @param zone_id ZoneID
     */
    public void onAdAvailabilityChanged(boolean available, String zone_id);

    /**
     * V4VC広告の報酬情報を受け取ります。<br>
     * <br>
     * Called when the reward of a V4VC ad is received.<br>
     * @param is_success 成功したか
     * @param currency_name 通貨名
     * @param currency_amount 通貨量
     */
    public void onV4VCReward(boolean is_success, String currency_name, int currency_amount);

}
