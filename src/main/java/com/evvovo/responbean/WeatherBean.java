/*
 * Holds a weather report as a tree of nested static classes. The root carries a city name and a
 * query; query leads to results, and results to channel. Channel has feed details plus a location
 * and an item. Item holds one condition (date, text, temp, code) and a forecast list of entries
 * with code, date, day, high, low and text.
 */
package com.evvovo.responbean;

import java.io.Serializable;
import java.util.List;

public class WeatherBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String city;
    /**
     * The field and its nested type share the name query; Java keeps type names and variable names
     * apart, so this compiles. The same pattern repeats at every level below.
     */
    public query query;

    public static class query implements Serializable{
		private static final long serialVersionUID = 1L;
		public int count;
        public String created;
        public String lang;
        public results results;

        public static class results implements Serializable{
			private static final long serialVersionUID = 1L;
			public channel channel;

            public static class channel implements Serializable{
				private static final long serialVersionUID = 1L;
				public String title;
                public String link;
                public String description;
                public String language;
                public String lastBuildDate;
                public String ttl;
                public location location;
                public item item;
                public static class location implements Serializable{
					private static final long serialVersionUID = 1L;
					public String city;
                    public String country;
                    public String region;
                }
                public static class item implements Serializable{
					private static final long serialVersionUID = 1L;
					public condition condition;
                    /**
                     * List is not itself Serializable, so serializing this tree needs a list
                     * implementation that is, such as ArrayList.
                     */
                    public List<forecasts> forecast;
                    public static class condition implements Serializable{
						private static final long serialVersionUID = 1L;
						public String date;
                        public String text;
                        public String temp;
                        public int code;
                    }
                    public static class forecasts implements Serializable{
						private static final long serialVersionUID = 1L;
						public int code;
                        public String date;
                        public String day;
                        public String high;
                        public String low;
                        public String text;

                    }
                }

            }

        }
    }

}
