/*
 * Exposes an ImageView's image matrix as a Property, so property-based animation can read it and
 * write it.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {
    /**
     * A single Matrix is reused by every get call. Each read overwrites it, so a caller that keeps
     * a returned value must copy it first.
     */
    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public void set(ImageView object, Matrix value) {
        object.setImageMatrix(value);
    }

    @Override
    public Matrix get(ImageView object) {
        matrix.set(object.getImageMatrix());
        return matrix;
    }
}
