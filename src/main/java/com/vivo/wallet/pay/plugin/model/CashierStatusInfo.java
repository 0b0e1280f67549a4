package com.vivo.wallet.pay.plugin.model;

/**
 * When the user reached the cashier and how long the order stays payable, so the countdown can be
 * restarted with the time really left after the cashier was in the background.
 */
public class CashierStatusInfo {
    private long mArriveCashierTime;
    private long mOrderExpireSecs;
    private boolean mHasOnStoped;
    private boolean mNormalJump;

    public void setArriveCashierTime(long arriveCashierTime) {
        mArriveCashierTime = arriveCashierTime;
    }

    public void setOrderExpireSecs(long orderExpireSecs) {
        mOrderExpireSecs = orderExpireSecs;
    }

    public void setHasOnStoped(boolean hasOnStoped) {
        mHasOnStoped = hasOnStoped;
    }

    public boolean isHasOnStoped() {
        return mHasOnStoped;
    }

    public void setNormalJump(boolean normalJump) {
        mNormalJump = normalJump;
    }

    public boolean isNormalJump() {
        return mNormalJump;
    }

    /**
     * Milliseconds the order is still payable, 0 once it has expired, or -1 when it has no expiry.
     */
    public long remainingOrderTime() {
        if (mOrderExpireSecs <= 0) {
            return -1;
        }
        return Math.max(0, mArriveCashierTime + mOrderExpireSecs * 1000 - System.currentTimeMillis());
    }

    public boolean isOrderExpire() {
        return remainingOrderTime() == 0;
    }
}
