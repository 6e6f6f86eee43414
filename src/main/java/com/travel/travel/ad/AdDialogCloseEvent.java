package com.travel.travel.ad;

/**
 * 插屏广告无法展示时发送的事件
 */
public class AdDialogCloseEvent {
}
