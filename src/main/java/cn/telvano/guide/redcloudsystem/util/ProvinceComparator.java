/*
 * Orders province entries by lastUpdateTime, newest first, comparing the values' text forms with a
 * Chinese-locale collator.
 */
package cn.telvano.guide.redcloudsystem.util;

import cn.telvano.guide.redcloudsystem.bean.StatisticsCentralInfo;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Comparator;
import java.util.Locale;

public class ProvinceComparator implements Comparator<StatisticsCentralInfo.ProviceInfo> {

    private RuleBasedCollator collator;

    public ProvinceComparator() {
        if (collator == null) {
            collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);
        }
    }

    @Override
    public int compare(StatisticsCentralInfo.ProviceInfo o1, StatisticsCentralInfo.ProviceInfo o2) {
        // String.valueOf turns the field into text, so the order follows the collation of those
        // characters.
        int result = collator.compare(String.valueOf(o1.lastUpdateTime), String.valueOf(o2.lastUpdateTime));
        // The sign is flipped for descending order: a smaller first value returns 1.
        if (result < 0) {
            return 1;
        } else if (result > 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
