/*
 * Delegates phone number checks to RegexUtil.isCellphone, so the accepted format is whatever that
 * helper's pattern is.
 */
package cmj.baselibrary.util;

import com.evvovo.tools.RegexUtil;

/**
 * Checks of typed values: the app's own checks.
 */
public class ValidateUtil {

    public static boolean isPhoneNumber(String number) {
        return RegexUtil.isCellphone(number);
    }
}
