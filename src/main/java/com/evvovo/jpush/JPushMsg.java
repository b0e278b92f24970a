/*
 * Serializable holder for the JSON push extras that open the main screen.
 */
package com.evvovo.jpush;

import java.io.Serializable;

public class JPushMsg implements Serializable {
   public String connid,sendcontent,showimg;
   public int connecttype;
}
