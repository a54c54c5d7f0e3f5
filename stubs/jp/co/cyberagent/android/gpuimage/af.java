// Stand-in for GPUImage's lookup filter (ProGuard name af), working on the CPU. The second bitmap
// is a 512x512 table of 8x8 tiles of 64x64: blue picks the tile, red the column and green the row
// in it, and the colour found there replaces the pixel's.
package jp.co.cyberagent.android.gpuimage;

public class af extends bb {

    @Override
    void filter(int[] pixels, int width, int height) {
        int[] table = new int[512 * 512];
        secondBitmap.getPixels(table, 0, 512, 0, 0, 512, 512);
        for (int i = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            // GPUImage blends two tiles; this rounds to one.
            int tile = Math.round(blue(argb) * 63f);
            int x = tile % 8 * 64 + Math.round(red(argb) * 63f);
            int y = tile / 8 * 64 + Math.round(green(argb) * 63f);
            pixels[i] = (argb & 0xff000000) | (table[y * 512 + x] & 0xffffff);
        }
    }
}
