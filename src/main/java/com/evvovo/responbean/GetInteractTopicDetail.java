package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Detail of a topic of the "show" column.
 */
public class GetInteractTopicDetail implements Serializable {
}
