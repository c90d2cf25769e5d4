package com.dream.villa.pip.camera.canvastext;

import java.util.ArrayList;

/**
 * Callback for text editing: onOk receives the text entries, and onCancel means they were
 * discarded.
 */
public interface ApplyTextInterface {
    void onOk(ArrayList<TextData> mLstTextData);

    void onCancel();
}
