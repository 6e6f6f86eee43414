/*
 * Stand-in for the media picker's PickerOptions (com.quexin.pickmedialib): the kind of media to
 * pick (images unless told otherwise), the most items to pick (one unless told otherwise) and the
 * request code handed back in the result.
 */
package com.quexin.pickmedialib;

public class PickerOptions {
    String mimeType = "image/*";
    int mediaType = 0;
    int maxCount = 1;
    int requestCode;

    public void onlyImage() {
        mimeType = "image/*";
        mediaType = 0;
    }

    public void onlyVideo() {
        mimeType = "video/*";
        mediaType = 1;
    }

    public void onlyAudio() {
        mimeType = "audio/*";
        mediaType = 2;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * The platform's picker lays out its own grid, so the column count is not used.
     */
    public void setSpanCount(int spanCount) {
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
