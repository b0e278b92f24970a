package com.evvovo;

/**
 * Keys shared by the family-account screens.
 */
public class Contant {
    /** Extra holding the family (home) id. */
    public static final String tags = "tags";
}
