// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.text.MLText (HMS is served only by Huawei's own repository).
package com.huawei.hms.mlsdk.text;

public class MLText {

    public static class Block {
        private final String stringValue;

        public Block(String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return stringValue;
        }
    }
}
