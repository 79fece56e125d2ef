/*
 * Turns raw gesture points into a normalised cloud of NUM_POINTS points and compares two clouds
 * with the greedy $P match. The constructor runs resample, scale and translateToOrigin in that
 * order. distance pairs each point of one cloud with the nearest unused point of the other. Both
 * clouds need equal sizes, which resampling to NUM_POINTS gives for any non-empty input.
 */
package com.tt.education.pad.view;

import java.util.ArrayList;
import java.util.List;

/**
 * A named gesture as a point cloud ($P recogniser): the strokes' points resampled to NUM_POINTS evenly
 * spaced points, scaled to the unit box and moved so that their centroid is the origin; stroke order and
 * direction no longer matter.
 */
public class PointCloud {
    public static final int NUM_POINTS = 32;
    private final String name;
    private final List<PointCloudPoint> points;

    public PointCloud(String name, List<PointCloudPoint> points) {
        this.name = name;
        this.points = translateToOrigin(scale(resample(points, NUM_POINTS)));
    }

    public String getName() {
        return name;
    }

    public List<PointCloudPoint> getPoints() {
        return points;
    }

    /** Greedy cloud match: the least weighted distance over a few starting points, both ways round. */
    public double distance(PointCloud other) {
        int n = points.size();
        // Starts are taken every floor(sqrt(n)) points; with 32 points the step is 5, so there are
        // seven starts (0, 5, ..., 30), each tried in both directions.
        int step = (int) Math.floor(Math.pow(n, 0.5));
        double min = Double.POSITIVE_INFINITY;
        for (int i = 0; i < n; i += step) {
            min = Math.min(min, Math.min(cloudDistance(points, other.points, i), cloudDistance(other.points, points, i)));
        }
        return min;
    }

    /**
     * Walks a from start all the way round, and each point takes the nearest still-unmatched point
     * of b, so the result depends on the start.
     */
    private static double cloudDistance(List<PointCloudPoint> a, List<PointCloudPoint> b, int start) {
        int n = a.size();
        boolean[] matched = new boolean[n];
        double sum = 0;
        int i = start;
        do {
            int index = -1;
            double min = Double.POSITIVE_INFINITY;
            for (int j = 0; j < n; j++) {
                if (!matched[j]) {
                    double d = dist(a.get(i), b.get(j));
                    if (d < min) {
                        min = d;
                        index = j;
                    }
                }
            }
            matched[index] = true;
            // The weight falls linearly with the place in the walk: the first pick weighs 1 and
            // the last 1/n. With n = 32, the fifth pick (offset 4) weighs 0.875.
            double weight = 1 - ((i - start + n) % n) / (double) n;
            sum += weight * min;
            i = (i + 1) % n;
        } while (i != start);
        return sum;
    }

    static double dist(PointCloudPoint p, PointCloudPoint q) {
        double dx = q.x - p.x, dy = q.y - p.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Only segments within one stroke count towards the length, so the jump between strokes adds
     * nothing. interval splits that length into n-1 equal spans.
     */
    static List<PointCloudPoint> resample(List<PointCloudPoint> pts, int n) {
        List<PointCloudPoint> src = new ArrayList<>(pts);
        double length = 0;
        for (int i = 1; i < src.size(); i++) {
            if (src.get(i).id == src.get(i - 1).id) length += dist(src.get(i - 1), src.get(i));
        }
        double interval = length / (n - 1);
        double d = 0;
        List<PointCloudPoint> out = new ArrayList<>();
        if (src.isEmpty()) return out;
        out.add(src.get(0));
        for (int i = 1; i < src.size(); i++) {
            PointCloudPoint prev = src.get(i - 1), cur = src.get(i);
            if (cur.id != prev.id) continue;
            double seg = dist(prev, cur);
            if (interval > 0 && d + seg >= interval) {
                double t = (interval - d) / seg;
                PointCloudPoint q = new PointCloudPoint(prev.x + t * (cur.x - prev.x), prev.y + t * (cur.y - prev.y), cur.id);
                out.add(q);
                // The new point goes in just before cur, so the next pass measures from it to cur
                // and one long segment can yield several points.
                src.add(i, q);
                d = 0;
            } else {
                d += seg;
            }
        }
        while (out.size() < n) out.add(src.get(src.size() - 1));
        while (out.size() > n) out.remove(out.size() - 1);
        return out;
    }

    static List<PointCloudPoint> scale(List<PointCloudPoint> pts) {
        double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY;
        double minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
        for (PointCloudPoint p : pts) {
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        // Both axes are divided by the larger side, which keeps the aspect ratio. A 40 by 60 box
        // becomes 0.67 by 1, and a zero-size gesture divides by 1.
        double size = Math.max(maxX - minX, maxY - minY);
        if (size == 0) size = 1;
        List<PointCloudPoint> out = new ArrayList<>();
        for (PointCloudPoint p : pts) out.add(new PointCloudPoint((p.x - minX) / size, (p.y - minY) / size, p.id));
        return out;
    }

    static List<PointCloudPoint> translateToOrigin(List<PointCloudPoint> pts) {
        double cx = 0, cy = 0;
        for (PointCloudPoint p : pts) {
            cx += p.x;
            cy += p.y;
        }
        // Math.max keeps an empty list from dividing by zero.
        cx /= Math.max(1, pts.size());
        cy /= Math.max(1, pts.size());
        List<PointCloudPoint> out = new ArrayList<>();
        for (PointCloudPoint p : pts) out.add(new PointCloudPoint(p.x - cx, p.y - cy, p.id));
        return out;
    }
}
