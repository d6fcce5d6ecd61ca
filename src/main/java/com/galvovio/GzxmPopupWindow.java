/*
 * A popup whose dismiss closes it only while closeFlag is true, so callers can hold it open by
 * setting the flag to false. The flag starts true.
 */
package com.galvovio;

import android.view.View;
import android.widget.PopupWindow;

public class GzxmPopupWindow extends PopupWindow {
    private boolean closeFlag = true;
    public GzxmPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public void setCloseFlag(boolean closeFlag){
        this.closeFlag = closeFlag;
    }

    @Override
    public void dismiss() {

        // A dismiss made while the flag is false is dropped, not deferred.
        if(closeFlag){
            super.dismiss();
        }
    }
}
