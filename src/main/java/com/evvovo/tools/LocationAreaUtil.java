package com.evvovo.tools;

import java.util.ArrayList;
import java.util.List;

public class LocationAreaUtil {

    /**
     * The list is scanned in order, so a later entry can override an earlier match.
     */
    List<String> provinces = new ArrayList<String>() {
        {
            add("北京");
            add("天津");
            add("上海");
            add("重庆");
            add("河北");
            add("河南");
            add("云南");
            add("辽宁");
            add("黑龙江");
            add("湖南");
            add("安徽");
            add("山东");
            add("新疆");
            add("江苏");
            add("浙江");
            add("江西");
            add("湖北");
            add("广西");
            add("甘肃");
            add("山西");
            add("内蒙古");
            add("陕西");
            add("吉林");
            add("福建");
            add("贵州");
            add("广东");
            add("青海");
            add("西藏");
            add("四川");
            add("宁夏");
            add("海南");
            add("台湾");
            add("广东");
        }
    };
    private String province;

    public LocationAreaUtil(String location) {

        // There is no break, so the last matching entry wins. A location naming two provinces gets
        // the later one. A null location (no fix yet) gives no province.
        for (String p : provinces) {
            if (location != null && location.contains(p)) {
                province = p;
            }
        }
        // no known province found: keep the raw location
        if (province==null || province.length()<=0){
            province = location;
        }

    }

    public String getProvince() {
        return province;
    }

}
