// Stand-in for GPUImage's tone curve filter (ProGuard name ba), working on the CPU. a(InputStream)
// reads a Photoshop .acv curve file: 16-bit big-endian version and curve count, then for each
// curve its point count and (output, input) pairs, the curves being composite, red, green, blue.
// Each channel goes through its own curve and then the composite one, straight between points.
package jp.co.cyberagent.android.gpuimage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ba extends v {

    private final int[][] curves = {identity(), identity(), identity(), identity()};

    public void a(InputStream input) {
        try {
            DataInputStream data = new DataInputStream(input);
            data.readUnsignedShort();
            int count = data.readUnsignedShort();
            for (int c = 0; c < count; c++) {
                int points = data.readUnsignedShort();
                int[] outputs = new int[points];
                int[] inputs = new int[points];
                for (int p = 0; p < points; p++) {
                    outputs[p] = data.readUnsignedShort();
                    inputs[p] = data.readUnsignedShort();
                }
                if (c < curves.length) {
                    curves[c] = table(inputs, outputs);
                }
            }
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int[] identity() {
        return table(new int[]{0, 255}, new int[]{0, 255});
    }

    /**
     * Points are joined by straight lines here; GPUImage's tone curve filter fits a spline through
     * them.
     */
    private static int[] table(int[] inputs, int[] outputs) {
        int[] table = new int[256];
        for (int x = 0; x < 256; x++) {
            int p = 0;
            while (p < inputs.length - 2 && x > inputs[p + 1]) {
                p++;
            }
            float span = inputs[p + 1] - inputs[p];
            float t = span == 0 ? 0 : Math.max(0f, Math.min(1f, (x - inputs[p]) / span));
            table[x] = Math.round(outputs[p] + (outputs[p + 1] - outputs[p]) * t);
        }
        return table;
    }

    @Override
    int color(int argb) {
        int[] composite = curves[0];
        return (argb & 0xff000000) | composite[curves[1][(argb >> 16) & 0xff]] << 16
                | composite[curves[2][(argb >> 8) & 0xff]] << 8 | composite[curves[3][argb & 0xff]];
    }
}
