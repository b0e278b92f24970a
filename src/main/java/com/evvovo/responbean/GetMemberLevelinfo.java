/*
 * Six String fields with no logic, each holding one rule text.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Texts of the member level and gold rules.
 */
public class GetMemberLevelinfo implements Serializable {
    public String aboutgetgold;
    public String aboutgoldshop;
    public String different;
    public String integrallevel;
    public String memberupgrade;
    public String violations;
}
