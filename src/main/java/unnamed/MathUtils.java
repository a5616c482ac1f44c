package unnamed;

/** Contains generic math-related utility methods. */
public final class MathUtils  {
    /** Returns euclidean distance of two points: (x1,y1) and (x2, y2) */
    public static float euclideanDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** Returns max of euclidean distances from 4 corners of a bounding box from a common point */
    public static float maxCornerDistance(
            float contactX, float contactY, float left, float top, float right, float bottom) {
        float distTopLeft = euclideanDistance(contactX, contactY, left, top);
        float distTopRight = euclideanDistance(contactX, contactY, right, top);
        float distBottomRight = euclideanDistance(contactX, contactY, right, bottom);
        float distBottomLeft = euclideanDistance(contactX, contactY, left, bottom);
        float maxDist =
                maxOfFour(distTopLeft, distTopRight, distBottomRight, distBottomLeft);
        return maxDist;
    }

    /** Return the greatest value of the four given values. */
    public static float maxOfFour(float a, float b, float c, float d) {
        float max = a;
        if (!(a > b) || !(a > c) || !(a > d)) {
            if (b > c && b > d) {
                max = b;
            } else if (c > d) {
                max = c;
            } else {
                max = d;
            }
        }
        return max;
    }

    public static float lerp(float a, float b, float t) {
        return (1.0f - t) * a + t * b;
    }
}
