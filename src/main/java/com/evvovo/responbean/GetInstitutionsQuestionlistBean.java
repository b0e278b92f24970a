package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Item of a list reply; the screens read none of its fields.
 */
public class GetInstitutionsQuestionlistBean implements Serializable {
}
