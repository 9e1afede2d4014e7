package com.obrarel.ekyc110.tflite;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import org.tensorflow.lite.Interpreter;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs an SSD-style TensorFlow Lite detection model: one RGB image of inputSize x inputSize in,
 * four outputs (boxes, class indices, scores, count) out. The label file has a placeholder first
 * line, so class index 0 is the second line.
 */
public class TFLiteObjectDetector implements Classifier {

    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final int NUM_DETECTIONS = 10;
    // A float model takes each channel scaled to [-1, 1]
    private static final float IMAGE_MEAN = 128.0f;
    private static final float IMAGE_STD = 128.0f;

    private final List<String> labels = new ArrayList<>();
    private int inputSize;
    private boolean isModelQuantized;
    private int[] intValues;
    private ByteBuffer imgData;
    private Interpreter tfLite;

    private TFLiteObjectDetector() {
    }

    /**
     * modelFilename is an asset path; labelFilename an asset path with or without the
     * file:///android_asset/ prefix. Throws IOException when either can't be read.
     */
    public static Classifier create(AssetManager assetManager, String modelFilename, String labelFilename,
                                    int inputSize, boolean isQuantized) throws IOException {
        TFLiteObjectDetector d = new TFLiteObjectDetector();

        String labelAsset = labelFilename.startsWith(ASSET_PREFIX)
                ? labelFilename.substring(ASSET_PREFIX.length()) : labelFilename;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(labelAsset)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                d.labels.add(line.trim());
            }
        }

        d.tfLite = new Interpreter(loadModel(assetManager, modelFilename));
        d.inputSize = inputSize;
        d.isModelQuantized = isQuantized;
        int bytesPerChannel = isQuantized ? 1 : 4;
        d.imgData = ByteBuffer.allocateDirect(inputSize * inputSize * 3 * bytesPerChannel);
        d.imgData.order(ByteOrder.nativeOrder());
        d.intValues = new int[inputSize * inputSize];
        return d;
    }

    private static ByteBuffer loadModel(AssetManager assetManager, String modelFilename) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = assetManager.open(modelFilename)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        }
        ByteBuffer model = ByteBuffer.allocateDirect(bytes.size()).order(ByteOrder.nativeOrder());
        model.put(bytes.toByteArray());
        model.rewind();
        return model;
    }

    /**
     * The bitmap must be inputSize x inputSize. Results come in the model's order (highest score
     * first); a class index beyond the label file is skipped.
     */
    @Override
    public List<Recognition> recognizeImage(Bitmap bitmap) {
        bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        imgData.rewind();
        for (int pixel : intValues) {
            int r = (pixel >> 16) & 0xFF, g = (pixel >> 8) & 0xFF, b = pixel & 0xFF;
            if (isModelQuantized) {
                imgData.put((byte) r);
                imgData.put((byte) g);
                imgData.put((byte) b);
            } else {
                imgData.putFloat((r - IMAGE_MEAN) / IMAGE_STD);
                imgData.putFloat((g - IMAGE_MEAN) / IMAGE_STD);
                imgData.putFloat((b - IMAGE_MEAN) / IMAGE_STD);
            }
        }

        float[][][] outputLocations = new float[1][NUM_DETECTIONS][4];
        float[][] outputClasses = new float[1][NUM_DETECTIONS];
        float[][] outputScores = new float[1][NUM_DETECTIONS];
        float[] numDetections = new float[1];
        Map<Integer, Object> outputMap = new HashMap<>();
        outputMap.put(0, outputLocations);
        outputMap.put(1, outputClasses);
        outputMap.put(2, outputScores);
        outputMap.put(3, numDetections);
        tfLite.runForMultipleInputsOutputs(new Object[]{imgData}, outputMap);

        List<Recognition> recognitions = new ArrayList<>();
        int count = Math.min(NUM_DETECTIONS, (int) numDetections[0]);
        for (int i = 0; i < count; i++) {
            // Label line 0 is the placeholder
            int labelIndex = (int) outputClasses[0][i] + 1;
            if (labelIndex < labels.size()) {
                recognitions.add(new Recognition(labels.get(labelIndex), outputScores[0][i]));
            }
        }
        return recognitions;
    }
}
