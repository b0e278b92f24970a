/*
 * Serializable entry holding one position and its start time as strings.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Title: 机构详情
 */
public class GetInstitutionsDetailLvLiRsp implements Serializable {
    public String positions;// 所在职务
    public String starttime;
}
