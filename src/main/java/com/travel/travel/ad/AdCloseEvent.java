package com.travel.travel.ad;

/**
 * 全屏广告关闭或无法展示时发送的事件
 */
public class AdCloseEvent {
}
