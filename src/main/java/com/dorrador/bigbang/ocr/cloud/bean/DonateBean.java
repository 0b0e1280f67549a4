/*
 * Serializable reply of addStorage and getDonateRecord; its fields start as 1 for both status
 * codes, 0 total storage and false for both display flags.
 */
package com.dorrador.bigbang.ocr.cloud.bean;

import java.io.Serializable;

public class DonateBean implements Serializable {

    private static final long serialVersionUID = -3508776079578346352L;

    // 新手第一次任务奖励状态
    public int newer_status = 1;
    // 每日任务奖励状态
    public int daily_status = 1;
    // 当前用户已领取奖励的总空间
    public long current_total_storage = 0;

    //已经完成第一次任务奖励展示
    public boolean donateFirstTime = false;

    //已经完成每日签到任务奖励展示
    public boolean donateEveryDay = false;


}
