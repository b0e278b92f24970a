/*
 * A numeric id paired with a display name, with no logic.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * A field (area of work) that a question can be put to.
 */
public class GetInstitutionsFieldlistBean implements Serializable {
    public int fieldid;
    public String classname;
}
