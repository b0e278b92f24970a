/*
 * Maps an exception class name to a numeric code for CrashHandler's upload. The code is the
 * 1-based position of the last listed name the string contains, or 0 when none matches.
 */
package com.evvovo.crash;

import java.util.ArrayList;
import java.util.List;

public class ErrorType {
    private int type;
    private String error;
    private List<String> errors = new ArrayList<String>() {
        {
            add("ArrayIndexOutOfBoundsException");
            add("NullPointerException");
            add("ClassNotFoundException");
            add("IOException");
            add("ClassCastException");
            add("ArrayStoreException");
            add("NumberFormatException");
            add("ArithmeticException");
            add("IllegalArgumentException");
        }
    };

    public ErrorType(String string) {
        error = string;
        for (int i = 0; i < errors.size(); i++) {
            // Matching is by substring, so a later list entry overrides an earlier one.
            if (string.contains(errors.get(i))) {
                // Example: "class java.lang.NullPointerException" matches index 1, giving 2; with
                // no match, type keeps its default 0.
                type = i + 1;
            }
        }
        if (type <= 0) {
            type = 0;
        }
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
