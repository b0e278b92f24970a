/*
 * A numeric id and a title, with no logic.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * A topic of the "show" column.
 */
public class GetInteractTopiclist implements Serializable {
    public int id;
    public String title;
}
