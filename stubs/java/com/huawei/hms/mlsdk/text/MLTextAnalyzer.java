// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.text.MLTextAnalyzer (HMS is served only by Huawei's own
// repository). There is no recognition engine: it finds no text in any frame.
package com.huawei.hms.mlsdk.text;

import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLTextAnalyzer {

    public MLTextAnalyzer() {
    }

    public SparseArray<MLText.Block> analyseFrame(MLFrame frame) {
        return new SparseArray<>();
    }

    public void stop() throws IOException {
    }
}
