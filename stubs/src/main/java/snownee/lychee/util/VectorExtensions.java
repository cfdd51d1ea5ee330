// Stand-in for Lychee's VectorExtensions.
package snownee.lychee.util;

import org.joml.Vector2f;
import org.joml.Vector2fc;

public final class VectorExtensions {
    public static Vector2f offset(Vector2fc vector, float x, float y) {
        return new Vector2f(vector.x() + x, vector.y() + y);
    }

    public static Vector2f offsetX(Vector2fc vector, float x) {
        return offset(vector, x, 0);
    }
}
