/*
 * Draws a tree of vector groups and paths onto a Canvas. drawGroup walks the tree in child order
 * and composes each group's matrix from its parent's and its own pivotMatrix. It hands each path
 * to drawPath, which turns the path's nodes into this renderer's scratch Path and scales it from
 * viewport units to the pixel width and height. Each path then becomes a clip, or is trimmed,
 * filled and stroked. The scratch Paths, renderMatrix, Paints and PathMeasure are reused for every
 * path, so only one draw may run at a time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import java.util.ArrayList;

public final class VectorPathRenderer {
    /**
     * A fresh Matrix is the identity; the instance is shared, so it must not be modified.
     */
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    /**
     * Scratch matrix, overwritten with set() for each path.
     */
    public final Matrix renderMatrix = new Matrix();
    /**
     * Scratch path that receives each path's nodes in viewport units; it is rebuilt for every
     * path.
     */
    public final Path path;
    /**
     * The scaled copy of path that is actually clipped or drawn.
     */
    public final Path renderPath;
    public Paint fillPaint;
    public Paint strokePaint;
    public float baseWidth = 0;
    public float baseHeight = 0;
    /**
     * drawPath divides the target width and height by the viewport size.
     */
    public float viewportWidth = 0;
    public float viewportHeight = 0;
    /**
     * 0 to 255; getAlpha and setAlpha map it to a 0 to 1 float.
     */
    public int rootAlpha = 0xFF;
    public String rootName = null;
    public final HashArrayMap targetsByName = new HashArrayMap(0);
    /**
     * Created on the first trimmed path and then reused.
     */
    public PathMeasure pathMeasure;
    public Boolean stateful = null;
    public final VectorGroup rootGroup;

    public VectorPathRenderer() {
        this.rootGroup = new VectorGroup();
        this.path = new Path();
        this.renderPath = new Path();
    }

    public VectorPathRenderer(VectorPathRenderer copy) {
        // targetsByName is already built by its field initializer when this runs, so the group
        // copy can register its named nodes in it. The Paints and PathMeasure are not copied; they
        // are created again on first use.
        this.rootGroup = new VectorGroup(copy.rootGroup, targetsByName);
        this.path = new Path(copy.path);
        this.renderPath = new Path(copy.renderPath);
        this.baseWidth = copy.baseWidth;
        this.baseHeight = copy.baseHeight;
        this.viewportWidth = copy.viewportWidth;
        this.viewportHeight = copy.viewportHeight;
        this.rootAlpha = copy.rootAlpha;
        this.rootName = copy.rootName;
        if (copy.rootName != null) {
            // The root name maps to this renderer, not to the copied one.
            targetsByName.put(copy.rootName, this);
        }
        this.stateful = copy.stateful;
    }

    public final void drawGroup(
            VectorGroup vectorDrawableGroup,
            Matrix currentMatrix,
            Canvas canvas,
            int width,
            int height) {
        // Calculate current group's matrix by preConcat the parent's and
        // and the current one on the top of the stack.
        vectorDrawableGroup.matrix.set(currentMatrix);
        // preConcat applies pivotMatrix to points first and the parent's matrix after it.
        vectorDrawableGroup.matrix.preConcat(vectorDrawableGroup.pivotMatrix);

        // Save the current clip information, which is local to this group.
        canvas.save();

        ArrayList<VectorNode> children = vectorDrawableGroup.children;
        // Children draw in list order. A clip path therefore affects only later siblings and their
        // subtrees, until the restore below ends it.
        for (int i = 0; i < children.size(); i++) {
            VectorNode child = children.get(i);
            if (child instanceof VectorGroup) {
                VectorGroup childGroup = (VectorGroup) child;
                // This group's composed matrix becomes the child's parent matrix.
                drawGroup(childGroup, vectorDrawableGroup.matrix, canvas, width, height);
            } else if (child instanceof VectorPathNode) {
                VectorPathNode childPath = (VectorPathNode) child;
                drawPath(vectorDrawableGroup, childPath, canvas, width, height);
            }
        }

        // Restore the previous clip information.
        canvas.restore();
    }

    private void drawPath(
            VectorGroup vectorDrawableGroup,
            VectorPathNode vectorDrawablePath,
            Canvas canvas,
            int width,
            int height) {
        // A viewport of 24 by 24 drawn at 48 by 96 gives scaleX 2, scaleY 4 and minScale 2.
        final float scaleX = width / viewportWidth;
        final float scaleY = height / viewportHeight;
        final float minScale = Math.min(scaleX, scaleY);
        final Matrix groupStackedMatrix = vectorDrawableGroup.matrix;

        renderMatrix.set(groupStackedMatrix);

        // The viewport-to-pixel scale is applied after the group transform.
        renderMatrix.postScale(scaleX, scaleY);

        final float matrixScale = getMatrixScale(groupStackedMatrix);
        if (matrixScale == 0) {
            // When either x or y is scaled to 0, we don't need to draw anything.
            return;
        }
        Path path = this.path;
        path.reset();
        // Null nodes leave the path empty.
        if (vectorDrawablePath.nodes != null) {
            PathNode.writeTo(vectorDrawablePath.nodes, path);
        }

        Path renderPath = this.renderPath;
        renderPath.reset();

        // A clip uses fillType 0 for winding and any other value for even-odd; it narrows the
        // canvas clip and is never painted.
        if (vectorDrawablePath instanceof ClipPathNode) {
            renderPath.setFillType((vectorDrawablePath.fillType == 0) ? Path.FillType.WINDING
                    : Path.FillType.EVEN_ODD);
            renderPath.addPath(path, renderMatrix);
            canvas.clipPath(renderPath);
        } else {
            FullPathNode fullPath = (FullPathNode) vectorDrawablePath;
            // Trim values are fractions of the path length, and the offset shifts both ends modulo
            // 1. For example, trimStart 0.25, trimEnd 1.0 and offset 0 give start 0.25 and end 0.
            // Because start is then greater than end, the wrapping branch draws 0.25L to L and
            // then 0 to 0.
            if (fullPath.trimStart != 0.0f || fullPath.trimEnd != 1.0f) {
                float start = (fullPath.trimStart + fullPath.trimOffset) % 1.0f;
                float end = (fullPath.trimEnd + fullPath.trimOffset) % 1.0f;

                if (pathMeasure == null) {
                    pathMeasure = new PathMeasure();
                }
                pathMeasure.setPath(path, false);

                float len = pathMeasure.getLength();
                start *= len;
                end *= len;
                path.reset();
                // A window that wraps past the end is split into two segments, both appended to
                // path.
                if (start > end) {
                    pathMeasure.getSegment(start, len, path, true);
                    pathMeasure.getSegment(0f, end, path, true);
                } else {
                    pathMeasure.getSegment(start, end, path, true);
                }
                // Appends a zero-length line at the current point.
                path.rLineTo(0, 0);
            }
            renderPath.addPath(path, renderMatrix);

            // Draw path's fill, if it has one.
            ColorState fillState = fullPath.fill;
            // Color 0, which is fully transparent, with no shader, skips the fill entirely.
            if ((fillState.shader != null) || (fillState.color != 0x0)) {
                if (fillPaint == null) {
                    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
                    fillPaint = new Paint(1);
                    fillPaint.setStyle(Paint.Style.FILL);
                }

                final Paint fillPaint = this.fillPaint;
                final Shader fillShader = fillState.shader;
                if (fillShader != null) {
                    // The shader gets the same matrix as the path, so a gradient follows the
                    // path's transform.
                    fillShader.setLocalMatrix(renderMatrix);
                    fillPaint.setShader(fillShader);
                    // With a shader, the paint alpha carries fillAlpha; 0.5 gives round(127.5),
                    // which is 128.
                    fillPaint.setAlpha(Math.round(fullPath.fillAlpha * 255f));
                } else {
                    fillPaint.setShader(null);
                    fillPaint.setAlpha(0xFF);
                    // With no shader, the alpha goes into the color itself; 0x80FF0000 with
                    // fillAlpha 0.5 becomes 0x40FF0000.
                    int fillColor = fillState.color;
                    PorterDuff.Mode tintMode = VectorDrawableSupport.DEFAULT_TINT_MODE;
                    // Scale the color's own alpha by the fill alpha
                    fillPaint.setColor(fillColor & 0xffffff | (int) (Color.alpha(fillColor) * fullPath.fillAlpha) << 24);
                }
                // The paint is reused, so any filter from earlier drawing is cleared.
                fillPaint.setColorFilter(null);
                renderPath.setFillType(fullPath.fillType == 0 ? Path.FillType.WINDING
                        : Path.FillType.EVEN_ODD);
                canvas.drawPath(renderPath, fillPaint);
            }

            // Draw path's stroke, if it has one.
            ColorState strokeState = fullPath.stroke;

            // The same skip rule as the fill applies to the stroke.
            if (strokeState.shader != null || strokeState.color != 0) {
                if (this.strokePaint == null) {
                    this.strokePaint = new Paint(1);
                    this.strokePaint.setStyle(Paint.Style.STROKE);
                }

                final Paint strokePaint = this.strokePaint;
                // A null join or cap leaves whatever value the shared paint last had.
                if (fullPath.join != null) {
                    strokePaint.setStrokeJoin(fullPath.join);
                }

                if (fullPath.cap != null) {
                    strokePaint.setStrokeCap(fullPath.cap);
                }

                strokePaint.setStrokeMiter(fullPath.miterLimit);
                final Shader strokeShader = strokeState.shader;
                if (strokeShader != null) {
                    strokeShader.setLocalMatrix(renderMatrix);
                    strokePaint.setShader(strokeShader);
                    strokePaint.setAlpha(Math.round(fullPath.strokeAlpha * 255f));
                } else {
                    strokePaint.setShader(null);
                    strokePaint.setAlpha(0xFF);
                    int strokeColor = strokeState.color;
                    PorterDuff.Mode tintMode = VectorDrawableSupport.DEFAULT_TINT_MODE;
                    // Scale the color's own alpha by the stroke alpha
                    strokePaint.setColor(strokeColor & 0xffffff | (int) (Color.alpha(strokeColor) * fullPath.strokeAlpha) << 24);
                }
                // The width is strokeWidth times minScale times matrixScale; with minScale 2 and
                // matrixScale 1, a width of 1 becomes 2.
                strokePaint.setColorFilter(null);

                // Calculate the stroke width from both of X and Y dimensions.
                strokePaint.setStrokeWidth(fullPath.strokeWidth * (minScale * matrixScale));
                canvas.drawPath(renderPath, strokePaint);
            }
        }
    }

    /**
     * Worked examples: a scale of (2, 3) maps A to (0, 3) and B to (2, 0), giving a cross product
     * of -6 and a max of 3, so the result is 2. A pure rotation gives 1.
     */
    private static float getMatrixScale(Matrix groupStackedMatrix) {
        // Given unit vectors A = (0, 1) and B = (1, 0).
        // After matrix mapping, we got A' and B'. Let theta = the angle between A' and B'.
        // The scale is (|A'| * |B'| * sin(theta)) / max (|A'|, |B'|);
        // if max (|A'|, |B'|) = 0, the scale is 0.
        float[] unitVectors = new float[] { 0, 1, 1, 0 };
        groupStackedMatrix.mapVectors(unitVectors);
        float scaleX = (float) Math.hypot(unitVectors[0], unitVectors[1]);
        float scaleY = (float) Math.hypot(unitVectors[2], unitVectors[3]);
        float crossProduct = unitVectors[0] * unitVectors[3] - unitVectors[1] * unitVectors[2];
        float maxScale = Math.max(scaleX, scaleY);

        float matrixScale = 0;
        // A matrix that collapses both axes returns 0, and drawPath then skips the path.
        if (maxScale > 0) {
            matrixScale = Math.abs(crossProduct) / maxScale;
        }
        return matrixScale;
    }

    /**
     * A rootAlpha of 128 gives about 0.502.
     */
    public float getAlpha() {
        return getRootAlpha() / 255.0f;
    }

    public int getRootAlpha() {
        return rootAlpha;
    }

    /**
     * The product is truncated, so 0.5 stores 127, and values outside 0 to 1 are not clamped.
     */
    public void setAlpha(float alpha) {
        setRootAlpha((int) (alpha * 255));
    }

    /**
     * Stored as given, with no range check.
     */
    public void setRootAlpha(int alpha) {
        rootAlpha = alpha;
    }

}
