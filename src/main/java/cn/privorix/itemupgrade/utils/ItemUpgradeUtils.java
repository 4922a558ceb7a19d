package cn.privorix.itemupgrade.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the placeholders of configured text.
 */
public class ItemUpgradeUtils {

    /**
     * Replaces each placeholder with the value after it.
     *
     * @param msg text
     * @param replaces placeholder and value pairs, as in "%permission%","itemUpgrade.open"
     * @return the filled text
     */
    public static String filterVar(String msg, String... replaces) {
        for (int i = 0; i + 1 < replaces.length; i += 2) {
            msg = msg.replace(replaces[i], replaces[i + 1]);
        }
        return msg;
    }

    /**
     * Fills each line through filterVar(String, String...).
     *
     * @param list lines
     * @param isFilter false gives the lines as written
     * @param replaces placeholder and value pairs
     * @return the filled lines
     */
    public static List<String> filterVar(List<String> list, boolean isFilter, String... replaces) {
        if (!isFilter) {
            return list;
        }
        List<String> filtered = new ArrayList<>();
        for (String line : list) {
            filtered.add(filterVar(line, replaces));
        }
        return filtered;
    }
}
