package com.evvovo.responbean;

/**
 * Item of the family-A merchant deal list: the same row as GetMerchanttuanListRsp.
 */
public class GetMerchantTuanListBean extends GetMerchanttuanListRsp {
}
