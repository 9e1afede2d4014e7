// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting (HMS is served only by
// Huawei's own repository). It keeps the settings; the stand-in analyzer does not depend on them.
package com.huawei.hms.mlsdk.face;

public class MLFaceAnalyzerSetting {

    final int keyPointType;
    final int featureType;
    final int shapeType;
    final boolean tracingAllowed;
    final int tracingMode;
    final int performanceType;
    final boolean poseDisabled;

    MLFaceAnalyzerSetting(Factory factory) {
        this.keyPointType = factory.keyPointType;
        this.featureType = factory.featureType;
        this.shapeType = factory.shapeType;
        this.tracingAllowed = factory.tracingAllowed;
        this.tracingMode = factory.tracingMode;
        this.performanceType = factory.performanceType;
        this.poseDisabled = factory.poseDisabled;
    }

    public static class Factory {
        private int keyPointType;
        private int featureType;
        private int shapeType;
        private boolean tracingAllowed;
        private int tracingMode;
        private int performanceType;
        private boolean poseDisabled;

        public Factory() {
        }

        public Factory setKeyPointType(int keyPointType) {
            this.keyPointType = keyPointType;
            return this;
        }

        public Factory setFeatureType(int featureType) {
            this.featureType = featureType;
            return this;
        }

        public Factory setShapeType(int shapeType) {
            this.shapeType = shapeType;
            return this;
        }

        public Factory setTracingAllowed(boolean tracingAllowed, int tracingMode) {
            this.tracingAllowed = tracingAllowed;
            this.tracingMode = tracingMode;
            return this;
        }

        public Factory setPerformanceType(int performanceType) {
            this.performanceType = performanceType;
            return this;
        }

        public Factory setPoseDisabled(boolean poseDisabled) {
            this.poseDisabled = poseDisabled;
            return this;
        }

        public MLFaceAnalyzerSetting create() {
            return new MLFaceAnalyzerSetting(this);
        }
    }
}
