/*
 * Three-level region tree: each top entry lists its City entries, each City lists its Area
 * entries, and every level has a name and an areaid.
 */
package com.evvovo.responbean;

import java.util.ArrayList;

public class GetArea {
    public String name;
    public int areaid;
    public ArrayList<City> citys;

    public static class City {
        public String name;
        public int areaid;

        public ArrayList<Area> areas;

        public static class Area {
            public String name;
            public int areaid;

        }
    }
}
