package com.norvira.torrentdownloader.fragments;

import android.content.Intent;

/**
 * How a screen's fragment tells its activity that it is done, and with what result.
 */
public interface FragmentCallback {
    enum ResultCode {OK, CANCEL, BACK}

    void onFragmentFinished(Intent intent, ResultCode resultCode);
}
