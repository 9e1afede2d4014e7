// Helper of the ML Kit and Huawei ML face-detection stand-ins (not a stand-in itself). There is no detection
// engine here: the "face" is the region whose brightness differs from the image's border (the background),
// the eyes and the smile are read from dark pixels inside it. Head pose is not estimated (angles are 0).
//  - box: bounding box of the pixels differing by more than 40 from the mean border brightness; no face when
//    they cover less than 2% of the image;
//  - eye openness: share of dark pixels (40 below the face's mean) in the left / right half of the band at
//    30-50% of the face height, times 8, capped at 1 (open eyes show dark pupils, closed ones do not);
//  - smiling: share of dark pixels in the middle half of the band at 65-85% of the face height, times 4,
//    capped at 1 (an open, smiling mouth shows dark).
package standin.vision;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

public final class FaceFinder {

    private static final int GRID = 160;
    private static final int THRESHOLD = 40;

    public static final class Found {
        public final Rect box;
        public final float leftEyeOpen;
        public final float rightEyeOpen;
        public final float smiling;

        Found(Rect box, float leftEyeOpen, float rightEyeOpen, float smiling) {
            this.box = box;
            this.leftEyeOpen = leftEyeOpen;
            this.rightEyeOpen = rightEyeOpen;
            this.smiling = smiling;
        }
    }

    /** A brightness grid of an image, already turned upright. */
    public static final class Luma {
        final int[][] grid; // [row][column]
        final int step;
        final int width;
        final int height;

        Luma(int[][] grid, int step, int width, int height) {
            this.grid = grid;
            this.step = step;
            this.width = width;
            this.height = height;
        }
    }

    private FaceFinder() {
    }

    /** Y plane (first width*height bytes) of NV21 / YV12 / YUV_420_888 data. */
    public static Luma fromYPlane(ByteBuffer data, int width, int height, int rowStride, int pixelStride, int rotationDegrees) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid image size: " + width + "x" + height);
        }
        int step = Math.max(1, Math.max(width, height) / GRID);
        int rows = (height + step - 1) / step;
        int cols = (width + step - 1) / step;
        int[][] grid = new int[rows][cols];
        int base = data.position();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                int index = base + r * step * rowStride + c * step * pixelStride;
                grid[r][c] = index < data.limit() ? data.get(index) & 0xff : 0;
            }
        }
        return rotate(grid, step, width, height, rotationDegrees);
    }

    public static Luma fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int step = Math.max(1, Math.max(width, height) / GRID);
        int rows = (height + step - 1) / step;
        int cols = (width + step - 1) / step;
        int[][] grid = new int[rows][cols];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                int p = bitmap.getPixel(c * step, r * step);
                grid[r][c] = (299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000;
            }
        }
        return rotate(grid, step, width, height, rotationDegrees);
    }

    public static Luma fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane y = image.getPlanes()[0];
        return fromYPlane(y.getBuffer(), image.getWidth(), image.getHeight(), y.getRowStride(), y.getPixelStride(), rotationDegrees);
    }

    private static Luma rotate(int[][] grid, int step, int width, int height, int rotationDegrees) {
        int turns = ((rotationDegrees % 360) + 360) % 360 / 90;
        for (int t = 0; t < turns; t++) {
            int rows = grid.length;
            int cols = grid[0].length;
            int[][] turned = new int[cols][rows]; // 90 degrees clockwise
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    turned[c][rows - 1 - r] = grid[r][c];
                }
            }
            grid = turned;
            int swap = width;
            width = height;
            height = swap;
        }
        return new Luma(grid, step, width, height);
    }

    /** The face in the upright image, in its pixel coordinates, or null. */
    public static Found find(Luma luma) {
        int[][] g = luma.grid;
        int rows = g.length;
        int cols = g[0].length;
        long borderSum = 0;
        int borderCount = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (r == 0 || c == 0 || r == rows - 1 || c == cols - 1) {
                    borderSum += g[r][c];
                    borderCount++;
                }
            }
        }
        int background = (int) (borderSum / borderCount);
        int top = rows, left = cols, bottom = -1, right = -1, count = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (Math.abs(g[r][c] - background) > THRESHOLD) {
                    count++;
                    top = Math.min(top, r);
                    bottom = Math.max(bottom, r);
                    left = Math.min(left, c);
                    right = Math.max(right, c);
                }
            }
        }
        if (count * 50 < rows * cols) {
            return null;
        }
        long faceSum = 0;
        for (int r = top; r <= bottom; r++) {
            for (int c = left; c <= right; c++) {
                faceSum += g[r][c];
            }
        }
        int boxRows = bottom - top + 1;
        int boxCols = right - left + 1;
        int dark = (int) (faceSum / ((long) boxRows * boxCols)) - THRESHOLD;
        int eyeTop = top + boxRows * 30 / 100;
        int eyeBottom = top + boxRows * 50 / 100;
        int middle = left + boxCols / 2;
        float leftEye = Math.min(1f, 8f * darkShare(g, dark, eyeTop, eyeBottom, left, middle));
        float rightEye = Math.min(1f, 8f * darkShare(g, dark, eyeTop, eyeBottom, middle, right + 1));
        float smiling = Math.min(1f, 4f * darkShare(g, dark, top + boxRows * 65 / 100, top + boxRows * 85 / 100,
                left + boxCols / 4, left + boxCols * 3 / 4));
        int s = luma.step;
        Rect box = new Rect(left * s, top * s, Math.min(luma.width, (right + 1) * s), Math.min(luma.height, (bottom + 1) * s));
        return new Found(box, leftEye, rightEye, smiling);
    }

    private static float darkShare(int[][] g, int dark, int fromRow, int toRow, int fromCol, int toCol) {
        int total = 0;
        int count = 0;
        for (int r = fromRow; r < toRow; r++) {
            for (int c = fromCol; c < toCol; c++) {
                total++;
                if (g[r][c] < dark) {
                    count++;
                }
            }
        }
        return total == 0 ? 0f : (float) count / total;
    }
}
