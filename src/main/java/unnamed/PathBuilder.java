/*
 * Records a path as straight segments starting from (0, radius). In parallel it keeps an op list
 * in which each line is preceded by an arc op that turns from the previous heading to the new one.
 * transformInto replays only the segments onto an Android Path through a Matrix. reset clears both
 * lists and restores the start point and heading; the constructor calls it with radius 0 and
 * heading 270.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {

    public final ArrayList segments;
    public final ArrayList ops;
    public float startX;
    public float angle;
    public float endAngle;
    public float x;
    public float y;

    public PathBuilder() {
        this.segments = new ArrayList();
        this.ops = new ArrayList();
        this.reset(0.0F, 270.0F, 0.0F);
    }

    public final void arcTo(float startAngle) {
        if (this.angle != startAngle) {
            // The sweep is the positive turn modulo 360: going from 350 to 10 gives (10 - 350 +
            // 360) % 360 = 20.
            float sweep = (startAngle - this.angle + 360.0F) % 360.0F;
            // Turns over 180 degrees add no arc: going from 10 to 350 gives 340 and returns here
            // without changing angle.
            if (sweep > 180.0F) {
                return;
            }

            ArrayList op = this.ops;
            PathArc arc = new PathArc(this.x, this.y, this.x, this.y);
            arc.startAngle = this.angle;
            arc.sweepAngle = sweep;
            ArcOp arcOp = new ArcOp(arc);
            op.add(arcOp);
            this.angle = startAngle;
        }
    }

    public final void transformInto(Matrix matrix, Path path) {
        ArrayList segments = this.segments;
        int i = 0;

        for (int size = segments.size(); i < size; ++i) {
            PathSegment segment = (PathSegment) segments.get(i);
            segment.applyTo(matrix, path);
        }

    }

    public final void lineTo(float x, float y) {
        PathLine line = new PathLine();
        line.x = x;
        line.y = y;
        this.segments.add(line);

        DirectedLineOp lineOp = new DirectedLineOp(line, this.x, this.y);
        float currentAngle = lineOp.getAngle() + 270.0F;
        float computedAngle = lineOp.getAngle() + 270.0F;
        // The arc op is added before the line op, so ops holds the turn and then the line.
        this.arcTo(currentAngle);
        this.ops.add(lineOp);
        // The heading after the line is its direction plus 270 degrees, and the current point
        // moves to the line's end.
        this.angle = computedAngle;
        this.x = x;
        this.y = y;
    }

    public final void reset(float radius, float startAngle, float sweepAngle) {
        this.startX = radius;
        this.x = 0.0F;
        this.y = radius;
        this.angle = startAngle;
        // endAngle wraps modulo 360: for example, 270 + 180 gives 90.
        this.endAngle = (startAngle + sweepAngle) % 360.0F;
        this.segments.clear();
        this.ops.clear();
    }
}
