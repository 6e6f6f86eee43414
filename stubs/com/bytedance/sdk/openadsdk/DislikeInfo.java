// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, placeholder ads only.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * The dislike words of an ad; placeholder ads give an empty list and no personalization prompt.
 */
public class DislikeInfo {
    private final List<FilterWord> filterWords;

    public DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
