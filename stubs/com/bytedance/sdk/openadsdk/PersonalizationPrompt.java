// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, placeholder ads only.
package com.bytedance.sdk.openadsdk;

/**
 * The personalised-ads notice of a dislike dialog; placeholder ads have none.
 */
public class PersonalizationPrompt {
}
