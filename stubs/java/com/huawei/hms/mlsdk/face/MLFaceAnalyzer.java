// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.face.MLFaceAnalyzer (HMS is served only by Huawei's own
// repository). No analysis engine: it finds at most one face with standin.vision.FaceFinder (from the
// frame's brightness; rotation angles 0).
package com.huawei.hms.mlsdk.face;

import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.vision.FaceFinder;

public class MLFaceAnalyzer {

    private final MLFaceAnalyzerSetting setting;
    private boolean stopped;

    public MLFaceAnalyzer(MLFaceAnalyzerSetting setting) {
        this.setting = setting;
    }

    public Task<List<MLFace>> asyncAnalyseFrame(MLFrame frame) {
        if (frame == null) {
            return Task.forException(new IllegalArgumentException("MLFrame can not be null"));
        }
        if (stopped) {
            return Task.forException(new IllegalStateException("analyzer is stopped"));
        }
        // Analysis runs synchronously here, on the caller's thread, unlike ML Kit's background
        // analysis.
        return Task.forResult(analyse(frame));
    }

    public SparseArray<MLFace> analyseFrame(MLFrame frame) {
        SparseArray<MLFace> faces = new SparseArray<>();
        List<MLFace> found = analyse(frame);
        for (int i = 0; i < found.size(); i++) {
            faces.put(i, found.get(i));
        }
        return faces;
    }

    public void stop() throws IOException {
        stopped = true;
    }

    private List<MLFace> analyse(MLFrame frame) {
        List<MLFace> faces = new ArrayList<>();
        FaceFinder.Found found = FaceFinder.find(frame.getLuma());
        if (found != null) {
            // Head pose is always 0 here, whereas ML Kit estimates it.
            faces.add(new MLFace(found.box, 0f, 0f, 0f, found.smiling, found.leftEyeOpen, found.rightEyeOpen));
        }
        return faces;
    }
}
