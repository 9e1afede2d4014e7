/*
 * Stand-in for org.tensorflow.lite.Interpreter (TensorFlow Lite). The served runtime's native
 * library is built for Android only and does not load on the JVM. Only the members the project
 * calls are here.
 *
 * It runs one kind of model: an object detector whose model file is text ('#' starts a comment):
 *     input <side> float|uint8
 *     class <index> <red> <green> <blue> <tolerance>      (one line per class)
 * Its one input is a square RGB image of that side, row by row: 4-byte floats scaled to [-1, 1]
 * ((value - 128) / 128) for float, 1 byte per channel for uint8. A pixel belongs to a class when
 * every channel lies within the tolerance of the class colour; the class score is the share of such pixels and its box their bounding box. The
 * outputs are those of an SSD detector: 0 boxes [1][N][4] (top, left, bottom, right, 0 to 1),
 * 1 class indices [1][N], 2 scores [1][N], 3 count [1]; classes with no pixel are left out, the
 * others come highest score first.
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Interpreter {

    private final List<int[]> classes = new ArrayList<>();
    private int side;
    private boolean quantized;

    public Interpreter(ByteBuffer model) {
        ByteBuffer copy = model.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            String text = line.replaceAll("#.*", "").trim();
            if (text.isEmpty()) continue;
            String[] parts = text.split("\\s+");
            if (parts[0].equals("input") && parts.length == 3) {
                side = Integer.parseInt(parts[1]);
                quantized = parts[2].equals("uint8");
                continue;
            }
            if (!parts[0].equals("class") || parts.length != 6) {
                throw new IllegalArgumentException("Not a detection model line: " + line);
            }
            int[] entry = new int[5];
            for (int i = 0; i < 5; i++) entry[i] = Integer.parseInt(parts[i + 1]);
            classes.add(entry);
        }
        if (side <= 0) throw new IllegalArgumentException("The model has no input line");
    }

    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        ByteBuffer input = ((ByteBuffer) inputs[0]).duplicate().order(ByteOrder.nativeOrder());
        input.rewind();
        int pixels = side * side;
        if (input.remaining() < pixels * 3 * (quantized ? 1 : 4)) {
            throw new IllegalArgumentException("Input is smaller than " + side + "x" + side + " RGB");
        }

        int n = classes.size();
        int[] counts = new int[n];
        int[][] boxes = new int[n][]; // minX, minY, maxX, maxY
        for (int p = 0; p < pixels; p++) {
            int r = channel(input), g = channel(input), b = channel(input);
            for (int c = 0; c < n; c++) {
                int[] k = classes.get(c);
                if (Math.abs(r - k[1]) <= k[4] && Math.abs(g - k[2]) <= k[4] && Math.abs(b - k[3]) <= k[4]) {
                    int x = p % side, y = p / side;
                    counts[c]++;
                    if (boxes[c] == null) boxes[c] = new int[]{x, y, x, y};
                    boxes[c][0] = Math.min(boxes[c][0], x);
                    boxes[c][1] = Math.min(boxes[c][1], y);
                    boxes[c][2] = Math.max(boxes[c][2], x);
                    boxes[c][3] = Math.max(boxes[c][3], y);
                }
            }
        }

        float[][][] locations = (float[][][]) outputs.get(0);
        float[][] classIndices = (float[][]) outputs.get(1);
        float[][] scores = (float[][]) outputs.get(2);
        float[] count = (float[]) outputs.get(3);
        List<Integer> order = new ArrayList<>();
        for (int c = 0; c < n; c++) if (counts[c] > 0) order.add(c);
        order.sort((a, b) -> Integer.compare(counts[b], counts[a]));
        int slots = Math.min(order.size(), scores[0].length);
        for (int i = 0; i < slots; i++) {
            int c = order.get(i);
            classIndices[0][i] = classes.get(c)[0];
            scores[0][i] = (float) counts[c] / pixels;
            locations[0][i][0] = (float) boxes[c][1] / side;
            locations[0][i][1] = (float) boxes[c][0] / side;
            locations[0][i][2] = (float) (boxes[c][3] + 1) / side;
            locations[0][i][3] = (float) (boxes[c][2] + 1) / side;
        }
        count[0] = slots;
    }

    private int channel(ByteBuffer input) {
        if (quantized) return input.get() & 0xFF;
        return Math.round(input.getFloat() * 128f + 128f);
    }
}
