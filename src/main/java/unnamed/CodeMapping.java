package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Known codes by number; VALUE_MAP finds the one a number stands for (null if none). */
public final class CodeMapping {
    public static final CodeMapping VALUE_MAP = new CodeMapping();
    public final Map<Integer, Object> values = new HashMap<>();

    public Object findValueByNumber(int number) {
        return values.get(number);
    }
}
