package com.evvovo.responbean;

import java.io.Serializable;

/**
 * A subscribed media account with its latest articles, as the older screens read it
 * (get.media.subscribe): the same fields as GetInstitutionsSubscribeRsp.
 */
public class GetInstitutionsSubscribeBean extends GetInstitutionsSubscribeRsp implements Serializable {
}
