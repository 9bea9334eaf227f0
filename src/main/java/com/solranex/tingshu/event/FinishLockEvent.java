package com.solranex.tingshu.event;

/** 关闭锁屏播放页 */
public class FinishLockEvent {
}
