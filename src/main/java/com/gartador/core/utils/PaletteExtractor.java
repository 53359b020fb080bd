/*
 * Derives a colour scheme from a bitmap. The constructor shrinks the image to 120 by 120 and runs
 * initColors, which first finds a dominant colour and then picks primary, secondary and accent
 * colours that contrast with it. findDominantColor fills the shared pixelCounts bag that
 * collectAccentColors reads afterwards, so that order must be kept. Any colour that no candidate
 * satisfies falls back to white or black, depending on how dark the dominant colour is.
 */
package com.gartador.core.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * 从一个Bitmap中提取颜色的工具类
 */
public class PaletteExtractor {
    /**
     * Fixed 120x120 copy of the input; every count below is taken over its 14400 pixels.
     */
    private final Bitmap scaledBitmap;
    /**
     * 过滤每个颜色的最小计数是最小的主导色的宿数的 (总主导色计数)
     */
    private final double minCountRatio = 0.01;
    /**
     * Used in findDominantColor: a candidate whose count is at most 30% of the current best's
     * count ends the search.
     */
    private final double minRatio = 0.3;
    /**
     * 过滤最小颜色饱和度
     */
    private final float minSaturation = 0.15f;
    /**
     * 像素数
     */
    private HashBag<Integer> pixelCounts;
    /**
     * 主要颜色
     */
    private int dominantColor;
    /**
     * 高亮的色彩，缺省为黑或白
     */
    private Integer primaryColor = null;
    /**
     * 次要色彩
     */
    private Integer secondaryColor = null;
    /**
     * 强调色
     */
    private Integer accentColor = null;

    /**
     * 缩放图片并初始化色彩方案
     */
    public PaletteExtractor(Bitmap bitmap) {
        // Scaling with filtering off samples the source pixels instead of blending neighbours, so
        // the exact colours that get counted come from the original image.
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, false);
        initColors();
    }

    /**
     * 初始化色彩方案
     */
    private void initColors() {
        dominantColor = findDominantColor();
        // Reads pixelCounts, which findDominantColor has just filled.
        collectAccentColors(pixelCounts);
        // On a dark background the white fallbacks are used; e.g. pure blue has luminance 0.0722
        // and gets white defaults.
        final boolean darkBackground = isDark(dominantColor);
        if (primaryColor == null) {
            primaryColor = darkBackground ? Color.WHITE : Color.BLACK;
        }
        //现在我们有了backgound颜色，尝试选择其他颜色,遵循给定的背景的亮度
        if (secondaryColor == null) {
            secondaryColor = darkBackground ? Color.WHITE : Color.BLACK;
        }
        if (accentColor == null) {
            accentColor = darkBackground ? Color.WHITE : Color.BLACK;
        }
    }

    /**
     * 比较饱和度颜色
     *
     * @param color
     * @param satMin
     * @return
     */
    private int withMinSaturation(int color, float satMin) {
        float hsv[] = new float[3];
        // The array receives hue, saturation and value. A saturation below satMin is raised to
        // satMin with hue and value kept, e.g. 0.05 becomes 0.15, and HSVToColor with this array
        // gives an opaque colour.
        Color.colorToHSV(color, hsv);
        return hsv[1] < satMin ? Color.HSVToColor(new float[]{hsv[0], satMin, hsv[2]}) : color;
    }

    /**
     * 查找主色
     * @return
     */
    private int findDominantColor() {
        int height = scaledBitmap.getHeight();
        int width = scaledBitmap.getWidth();
        // Rebuilt on every call; collectAccentColors reads this same bag afterwards.
        pixelCounts = new HashBag<Integer>();
        HashBag<Integer> firstColumn = new HashBag<Integer>();
        for (int i = 0; i < width; ++i) {
            for (int j = 0; j < height; ++j) {
                // Only pixels with i == 0, the leftmost column of the scaled image, go into
                // firstColumn, while pixelCounts takes every pixel.
                if (i == 0)
                    firstColumn.add(scaledBitmap.getPixel(i, j));
                pixelCounts.add(scaledBitmap.getPixel(i, j));
            }
        }
        ArrayList<ColorCount> res = new ArrayList<ColorCount>();
        // With a height of 120 this is (int)(120 * 0.01) = 1, so every colour that occurs at least
        // once in that column passes.
        int minFirstColumnCount = (int) (height * minCountRatio);
        for (Integer key : firstColumn.keySet()) {
            int count = firstColumn.getCount(key);
            if (count < minFirstColumnCount)//过滤计数小于最小要求的颜色
                continue;
            res.add(new ColorCount(key, count));
        }
        // Largest count first: the iterator starts at the most frequent colour.
        Collections.sort(res, Collections.reverseOrder());
        Iterator<ColorCount> iter = res.iterator();
        // Black is the fallback when no colour passed the filter.
        if (!iter.hasNext())
            return Color.BLACK;
        ColorCount maxCount = iter.next();
        // A first candidate that is not near black or white is taken at once; otherwise the
        // following candidates are tried.
        if (!maxCount.isNearBlackOrWhite())
            return maxCount.getColor();
        while (iter.hasNext()) {
            ColorCount cc = iter.next();
            // E.g. with a current best of 40 pixels, a candidate of 12 gives 12 / 40 = 0.3, which
            // ends the loop and keeps the current best.
            if ((double) cc.getCount() / maxCount.getCount() <= minRatio)//第二以后的颜色的像素计数大于最大颜色像素计数×0.3
                break;
            if (!cc.isNearBlackOrWhite()) {
                maxCount = cc;
                break;
            }
        }
        return maxCount.getColor();
    }

    /**
     * 收集强调色
     *
     * @param pixelColorCountSet
     */
    private void collectAccentColors(HashBag<Integer> pixelColorCountSet) {
        Iterator<Integer> iter = pixelColorCountSet.iterator();
        ArrayList<ColorCount> res = new ArrayList<ColorCount>();
        // Candidates are taken from the other side of the 0.5 luminance line: dark colours against
        // a light dominant colour, light ones against a dark one.
        boolean findDarkTextColor = !isDark(dominantColor);
        while (iter.hasNext()) {
            int color = iter.next();
            // The count is looked up under the colour as counted; then the colour is lifted to at
            // least 0.15 saturation, and the lifted value goes into the darkness test and the entry.
            int count = pixelColorCountSet.getCount(color);
            color = withMinSaturation(color, minSaturation);
            if (isDark(color) != findDarkTextColor)
                continue;
            res.add(new ColorCount(color, count));
        }
        Collections.sort(res, Collections.reverseOrder());
        // Slots fill in the order primary, secondary, accent; a candidate fills at most one slot,
        // and the method returns once the accent is set.
        for (ColorCount cc : res) {
            int color = cc.getColor();
            if (primaryColor == null) {
                if (hasEnoughContrast(color, dominantColor))
                    primaryColor = color;
            } else if (secondaryColor == null) {
                // A secondary must pass isDistinct against the primary and still contrast enough
                // with the dominant colour.
                if (!isDistinct(primaryColor, color) || !hasEnoughContrast(color, dominantColor)) continue;
                secondaryColor = color;
            } else if (accentColor == null) {
                if (!isDistinct(secondaryColor, color) || !isDistinct(primaryColor, color) || !hasEnoughContrast(color, dominantColor))
                    continue;
                accentColor = color;
                return;
            }
        }
    }

    /**
     * 比较色彩对比度
     * @param firstColor
     * @param secondColor
     * @return
     */
    private boolean hasEnoughContrast(int firstColor, int secondColor) {
        // Luminance is the 0.2126/0.7152/0.0722 weighted sum of the channels scaled to 0..1, taken
        // without gamma correction.
        final double L1 = 0.2126 * Color.red(firstColor) / 255.0 + 0.7152 * Color.green(firstColor) / 255.0 + 0.0722 * Color.blue(firstColor) / 255.0;
        final double L2 = 0.2126 * Color.red(secondColor) / 255.0 + 0.7152 * Color.green(secondColor) / 255.0 + 0.0722 * Color.blue(secondColor) / 255.0;

        double res = 0;
        // The larger luminance always goes on top, so the ratio is at least 1; e.g. white against
        // black gives 1.05 / 0.05 = 21, far above 1.6, while 0.5 against 0.4 gives 0.55 / 0.45 ≈
        // 1.22 and fails.
        if (L1 > L2)
            res = (L1 + 0.05) / (L2 + 0.05);
        else
            res = (L2 + 0.05) / (L1 + 0.05);

        return res > 1.6;
    }

    /**
     * 比较色彩是否较深
     * @param firstColor
     * @return
     */
    private boolean isDark(int firstColor) {
        final double L = 0.2126 * Color.red(firstColor) / 255.0 + 0.7152 * Color.green(firstColor) / 255.0 + 0.0722 * Color.blue(firstColor) / 255.0;
        // E.g. pure red weighs 0.2126 and counts as dark, while pure green weighs 0.7152 and does
        // not.
        return L<0.5;
    }

    /**
     * 是否是独特的色彩
     * @param firstColor
     * @param secondColor
     * @return
     */
    private boolean isDistinct(int firstColor, int secondColor) {
        double center = 0.25;
        double targetRedratio = Color.red(firstColor) / 255.0;
        double targetGreenratio = Color.green(firstColor) / 255.0;
        double targetBlueratio = Color.blue(firstColor) / 255.0;
        double targetAlphaRatio = Color.alpha(firstColor) / 255.0;

        double redratio = Color.red(secondColor) / 255.0;
        double greenratio = Color.green(secondColor) / 255.0;
        double blueratio = Color.blue(secondColor) / 255.0;
        double alphaRatio = Color.alpha(secondColor) / 255.0;

        // Two colours count as distinct when any channel, alpha included, differs by more than
        // 0.25, about 64 out of 255.
        boolean distinct = (Math.abs(targetRedratio - redratio) > center ||
                Math.abs(targetGreenratio - greenratio) > center ||
                Math.abs(targetBlueratio - blueratio) > center ||
                Math.abs(targetAlphaRatio - alphaRatio) > center);

        // The greyscale test needs red within 0.03 of both green and blue in each colour; e.g.
        // black against white differs by 1.0 in every channel and is still rejected.
        return distinct &&
                // It's also not distinct if all the colours are greyscale
                !(Math.abs(targetRedratio - targetGreenratio) < .03 &&
                        Math.abs(targetRedratio - targetBlueratio) < .03 &&
                        Math.abs(redratio - greenratio) < .03 &&
                        Math.abs(redratio - blueratio) < .03);
    }

    /**
     * 查询主色
     * @return
     */
    public int getDominantColor() {
        return dominantColor;
    }

    /**
     * 带颜色计数的数据类
     */
    private class ColorCount implements Comparable<ColorCount> {
        private final int color;
        private final int count;

        public ColorCount(int color, int count) {
            this.color = color;
            this.count = count;
        }

        @Override
        public int compareTo(ColorCount another) {
            // Only the count is compared, so two different colours with equal counts compare as 0.
            return getCount() < another.getCount() ? -1 : getCount() == another.getCount() ? 0 : 1;
        }

        public int getColor() {
            return color;
        }

        public int getCount() {
            return count;
        }

        /**
         * 是否接近黑色和白色
         *
         * @return
         */
        public boolean isNearBlackOrWhite() {
            double redratio = Color.red(color) / 255.0;
            double greenratio = Color.green(color) / 255.0;
            double blueratio = Color.blue(color) / 255.0;
            // 0.91 and 0.09 are about 232 and 23 on the 0..255 scale; all three channels must be
            // beyond the same threshold.
            return redratio > 0.91 && greenratio > 0.91 && blueratio > 0.91 || redratio < 0.09 && greenratio < 0.09 && blueratio < 0.09;
        }
    }
}
