/*
 * Holds PointCloud templates and ranks them against a candidate cloud. getDemoLibrary builds one
 * shared library from LETTERS: strokes turns each spec into points, the PointCloud constructor
 * normalises them, and addPointCloud stores them. originalRecognize measures the candidate against
 * every template, turns each distance into a score and keeps the best CANDIDATES.
 */
package com.tt.education.pad.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Named point-cloud templates and the $P match against them. The demo library holds the letters a-z and
 * A-Z, each drawn as plain strokes on a small grid (y grows downwards).
 */
public class PointCloudLibrary {
    /** How many best-matching names a recognition hands back. */
    public static final int CANDIDATES = 5;

    /**
     * Each entry is a name and a spec, with strokes separated by "|" and "x,y" vertices separated
     * by spaces, drawn in order. For example, "T" is a bar from 0,0 to 4,0 and a stem from 2,0 to
     * 2,6.
     */
    private static final String[][] LETTERS = {
            {"A", "0,6 2,0 4,6|1,3 3,3"},
            {"B", "0,0 0,6|0,0 3,0 4,1 4,2 3,3 0,3|3,3 4,4 4,5 3,6 0,6"},
            {"C", "4,1 3,0 1,0 0,1 0,5 1,6 3,6 4,5"},
            {"D", "0,0 0,6|0,0 2,0 4,2 4,4 2,6 0,6"},
            {"E", "4,0 0,0 0,6 4,6|0,3 3,3"},
            {"F", "4,0 0,0 0,6|0,3 3,3"},
            {"G", "4,1 3,0 1,0 0,1 0,5 1,6 3,6 4,5 4,3 2,3"},
            {"H", "0,0 0,6|4,0 4,6|0,3 4,3"},
            {"I", "2,0 2,6|1,0 3,0|1,6 3,6"},
            {"J", "1,0 4,0|3,0 3,5 2,6 1,6 0,5"},
            {"K", "0,0 0,6|4,0 0,3 4,6"},
            {"L", "0,0 0,6 4,6"},
            {"M", "0,6 0,0 2,3 4,0 4,6"},
            {"N", "0,6 0,0 4,6 4,0"},
            {"O", "2,0 0,1 0,5 2,6 4,5 4,1 2,0"},
            {"P", "0,6 0,0 3,0 4,1 4,2 3,3 0,3"},
            {"Q", "2,0 0,1 0,5 2,6 4,5 4,1 2,0|2,4 4,6"},
            {"R", "0,6 0,0 3,0 4,1 4,2 3,3 0,3|2,3 4,6"},
            {"S", "4,1 3,0 1,0 0,1 0,2 1,3 3,3 4,4 4,5 3,6 1,6 0,5"},
            {"T", "0,0 4,0|2,0 2,6"},
            {"U", "0,0 0,5 1,6 3,6 4,5 4,0"},
            {"V", "0,0 2,6 4,0"},
            {"W", "0,0 1,6 2,2 3,6 4,0"},
            {"X", "0,0 4,6|4,0 0,6"},
            {"Y", "0,0 2,3 4,0|2,3 2,6"},
            {"Z", "0,0 4,0 0,6 4,6"},
            {"a", "3,3 2,2 1,2 0,3 0,5 1,6 2,6 3,5|3,2 3,6"},
            {"b", "0,0 0,6|0,4 1,2 2,2 3,3 3,5 2,6 1,6 0,5"},
            {"c", "3,2.5 2,2 1,2 0,3 0,5 1,6 2,6 3,5.5"},
            {"d", "3,0 3,6|3,4 2,2 1,2 0,3 0,5 1,6 2,6 3,5"},
            {"e", "0,4 3,4 3,3 2,2 1,2 0,3 0,5 1,6 3,6"},
            {"f", "3,0 2,0 1,1 1,6|0,2 3,2"},
            {"g", "3,3 2,2 1,2 0,3 0,4 1,5 2,5 3,4|3,2 3,7 2,8 0,8"},
            {"h", "0,0 0,6|0,3 1,2 2,2 3,3 3,6"},
            {"i", "1,2 1,6|1,0.5 1,0.9"},
            {"j", "2,2 2,7 1,8 0,7|2,0.5 2,0.9"},
            {"k", "0,0 0,6|3,2 0,4 3,6"},
            {"l", "1,0 1,5 1.5,6"},
            {"m", "0,2 0,6|0,3 1,2 2,3 2,6|2,3 3,2 4,3 4,6"},
            {"n", "0,2 0,6|0,3 1,2 2,2 3,3 3,6"},
            {"o", "1.5,2 0,3 0,5 1.5,6 3,5 3,3 1.5,2"},
            {"p", "0,2 0,8|0,3 1,2 2,2 3,3 3,5 2,6 1,6 0,5"},
            {"q", "3,2 3,8|3,3 2,2 1,2 0,3 0,5 1,6 2,6 3,5"},
            {"r", "0,2 0,6|0,4 1,2 3,2"},
            {"s", "3,2.5 2,2 1,2 0,2.5 0,3.5 1,4 2,4 3,4.5 3,5.5 2,6 1,6 0,5.5"},
            {"t", "1,0 1,5 2,6 3,6|0,2 3,2"},
            {"u", "0,2 0,5 1,6 2,6 3,5|3,2 3,6"},
            {"v", "0,2 1.5,6 3,2"},
            {"w", "0,2 1,6 2,3 3,6 4,2"},
            {"x", "0,2 3,6|3,2 0,6"},
            {"y", "0,2 1.5,6|3,2 1,8"},
            {"z", "0,2 3,2 0,6 3,6"},
    };

    /**
     * Built on the first call under the class lock, and shared after that.
     */
    private static PointCloudLibrary demo;
    /**
     * Kept in insertion order with no check for duplicates, so one name can appear more than once
     * among the results.
     */
    private final List<PointCloud> templates = new ArrayList<>();

    public static synchronized PointCloudLibrary getDemoLibrary() {
        if (demo == null) {
            demo = new PointCloudLibrary();
            for (String[] letter : LETTERS) demo.addPointCloud(new PointCloud(letter[0], strokes(letter[1])));
        }
        return demo;
    }

    /** "x,y x,y|x,y ..." as points, one stroke id per "|"-separated part, densely sampled. */
    static List<PointCloudPoint> strokes(String spec) {
        List<PointCloudPoint> pts = new ArrayList<>();
        String[] parts = spec.split("\\|");
        // The part's index becomes the stroke id, so resampling never joins two strokes.
        for (int id = 0; id < parts.length; id++) {
            String[] xy = parts[id].trim().split(" ");
            double px = 0, py = 0;
            for (int i = 0; i < xy.length; i++) {
                String[] c = xy[i].split(",");
                // Grid units are multiplied by 10.
                double x = Double.parseDouble(c[0]) * 10, y = Double.parseDouble(c[1]) * 10;
                if (i > 0) {
                    // Nine evenly spaced points are added between each pair of vertices, so each
                    // edge carries points along its length. The edge from 0,0 to 0,6 becomes 0,0,
                    // then y = 6, 12, ..., 54, then 0,60.
                    for (int k = 1; k < 10; k++) pts.add(new PointCloudPoint(px + (x - px) * k / 10, py + (y - py) * k / 10, id));
                }
                pts.add(new PointCloudPoint(x, y, id));
                px = x;
                py = y;
            }
        }
        return pts;
    }

    public void addPointCloud(PointCloud cloud) {
        templates.add(cloud);
    }

    /** The best-matching template names, best first, scored 0..1 (1 is a perfect match). */
    public List<PointCloudMatchResult> originalRecognize(PointCloud candidate) {
        List<PointCloudMatchResult> all = new ArrayList<>();
        for (PointCloud t : templates) {
            // The score is (2 - d) / 2, floored at 0: a distance of 0 scores 1, a distance of 1
            // scores 0.5, and any distance of 2 or more scores 0.
            double d = candidate.distance(t);
            all.add(new PointCloudMatchResult(t.getName(), Math.max((2.0 - d) / 2.0, 0.0)));
        }
        // Sorted by descending score; Collections.sort is stable, so ties keep template order.
        Collections.sort(all, (a, b) -> Double.compare(b.getScore(), a.getScore()));
        // Copies at most CANDIDATES results, fewer when there are fewer templates, and an empty
        // library gives an empty list.
        return new ArrayList<>(all.subList(0, Math.min(CANDIDATES, all.size())));
    }
}
