/*
 * Stand-in for the media picker's PickerResult (com.quexin.pickmedialib): whether something was
 * picked, the request code of the options, and the picked media.
 */
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerResult {
    private final boolean success;
    private final int requestCode;
    private final ArrayList<MediaModel> resultData;

    public PickerResult(boolean success, int requestCode, ArrayList<MediaModel> resultData) {
        this.success = success;
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
