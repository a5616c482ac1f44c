/*
 * Builds a circular cutout in a Material shape edge, such as a cradle for a floating button, with
 * small rounded fillets where the cutout meets the straight edge. The public fields are set
 * through the setters and read by getEdgePath on each call, so a change takes effect the next time
 * the shape is drawn.
 */
package unnamed;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class CurvedEdgeShape extends EdgeTreatment implements Cloneable {
    public float offsetX;
    public float depth;
    public float filletSize;
    public float height;
    public float topWidth;

    public CurvedEdgeShape() {
    }

    public void setFilletSize(float filletSize) {
        this.filletSize = filletSize;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getFilletSize() {
        return this.filletSize;
    }

    public float getHeight() {
        return this.height;
    }

    public void setTopWidth(float topWidth) {
        this.topWidth = topWidth;
    }

    public float getTopWidth() {
        return this.topWidth;
    }

    public float getDepth() {
        return this.depth;
    }

    public void setDepth(float depth) {
        this.depth = depth;
    }

    @Override
    public void getEdgePath(float f, float f2, float f3, ShapePath pathBuilder) {
        float f4 = this.height;
        if (f4 == 0.0f) {
            pathBuilder.lineTo(f, 0.0f);
            return;
        }
        // Cradle radius is topWidth plus half the height; for example topWidth 10 and height 20
        // give 20.
        float f5 = ((this.topWidth * 2.0f) + f4) / 2.0f;
        float f6 = f3 * this.filletSize;
        float f7 = f2 + this.offsetX;
        float f8 = this.depth;
        // Vertical offset of the cradle centre, blended by interpolation: at 1 it equals depth,
        // and at 0 it equals the radius.
        f2 = (f8 * f3) + ((1.0f - f3) * f5);
        // When the offset reaches the radius, the circle no longer crosses the edge, so a straight
        // line is drawn.
        if (f2 / f5 >= 1.0f) {
            pathBuilder.lineTo(f, 0.0f);
            return;
        }
        f8 = f5 + f6;
        f3 = f2 + f6;
        // Horizontal distance from the cradle centre to each fillet centre, from a right triangle.
        // With radius 20, fillet 4 and depth 8, this is sqrt(24² − 12²) ≈ 20.78.
        float sqrt = (float) Math.sqrt((double) ((f8 * f8) - (f3 * f3)));
        float f9 = f2;
        f2 = f7 - sqrt;
        float f10 = f7 + sqrt;
        // In that example the angle is about 60°, so the left fillet sweeps 60° and the cradle arc
        // runs from 150° through −120°.
        float f11 = (float) Math.toDegrees(Math.atan((double) (sqrt / f3)));
        float f12 = 90.0f - f11;
        pathBuilder.lineTo(f2, 0.0f);
        pathBuilder.addArc(f2 - f6, 0.0f, f2 + f6, f6 * 2.0f, 270.0f, f11);
        pathBuilder.addArc(f7 - f5, (-f5) - f9, f7 + f5, f5 - f9, 180.0f - f12, (f12 * 2.0f) - 180.0f);
        pathBuilder.addArc(f10 - f6, 0.0f, f10 + f6, f6 * 2.0f, 270.0f - f11, f11);
        pathBuilder.lineTo(f, 0.0f);
    }
}
